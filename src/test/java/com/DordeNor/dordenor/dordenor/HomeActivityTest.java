/*
 * Follows both halves of the home screen: navigate called from a plain started activity, then a
 * HomeActivity built from the Intent navigate produced, checking the shown URL and the Contacts
 * link.
 */
package com.DordeNor.dordenor.dordenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.DordeNor.dordenor.model.RadioScheduleModel;
import com.DordeNor.dordenor.model.RadioUpcomingModel;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void navigateOpensOneHomeScreenShowingUrlAndLeadingToContacts() {
        Activity from = Robolectric.setupActivity(Activity.class);
        // navigate uses only the activity passed in, so a HomeActivity made with new, never
        // attached or started, is enough to call it; upcoming is null to show a null list is
        // accepted.
        new HomeActivity().navigate(from, new ArrayList<>(Collections.singletonList(new RadioScheduleModel())), null, "http://127.0.0.1/a.mp3");
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue(from.isFinishing());
        // Masking keeps the check true whatever other flags, such as NEW_TASK, are also set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertEquals(1, ((ArrayList<?>) intent.getSerializableExtra("schedule")).size());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        assertEquals("http://127.0.0.1/a.mp3", ((TextView) home.findViewById(R.id.text_radio_url)).getText().toString());
        home.findViewById(R.id.text_contacts).performClick();
        assertEquals(Contacts.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
