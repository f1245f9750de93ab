package com.rendavel.photowriter.discreteseekbar;

import com.rendavel.photowriter.discreteseekbar.internal.compat.AnimatorCompat;

/**
 * Forwards each animation frame's value to the seek bar so that it can update its animated
 * position.
 */
class AnimationPositionListener
  implements AnimatorCompat.AnimationFrameUpdateListener
{
  final DiscreteSeekBar seekBar;

  AnimationPositionListener(DiscreteSeekBar bar)
  {
    this.seekBar = bar;
  }
  
  public void onAnimationFrame(float currentValue)
  {
    this.seekBar.setAnimationPosition(currentValue);
  }
}
