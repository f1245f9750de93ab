package com.rendavel.photowriter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

public class MainScreenTest extends AppTest {

    @Test
    public void startsFromLauncher() {
        assertNotNull(activity.findViewById(R.id.stage));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbarBottom).getVisibility());
    }
}
