/*
 * Inflates the network debug screen's layout through the application's LayoutInflater under the
 * AppRunner runner and checks that the rOffLine radio button is present in the inflated tree.
 */
package com.renteto.parents.x;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;

import org.robolectric.RuntimeEnvironment;

@RunWith(AppRunner.class)
public class ResourcesTest {
    @Test
    public void inflatesAScreenLayoutFromTheGeneratedResources() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.activity_network_debug, null);
        assertNotNull((RadioButton) root.findViewById(R.id.rOffLine));
    }
}
