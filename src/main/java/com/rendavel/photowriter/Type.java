/*
 * Fixed set of constants whose names MainAdapter shows as row labels.
 */
package com.rendavel.photowriter;

public enum Type {
    GR, TN, SP, CT, IT, PL, SH, SL, BS, KA,
    VE, ED, LT, AO, CF, TP, TC, SEA, MK,
    FA1, FA2, FA3, BA,
}
