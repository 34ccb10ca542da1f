/*
 * Robolectric checks of the Contacts screen: its back label closes it, and its resources stay
 * English on a French-configured device.
 */
package com.DordeNor.dordenor.dordenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    @Test
    public void backLabelGoesBack() {
        Contacts contacts = Robolectric.setupActivity(Contacts.class);
        contacts.findViewById(R.id.text_toolbar_back_label).performClick();
        assertTrue(contacts.isFinishing());
    }

    @Test
    @Config(qualifiers = "fr")
    public void screenIsEnglishOnFrenchDevice() {
        Contacts contacts = Robolectric.setupActivity(Contacts.class);
        assertEquals("en", contacts.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
