/*
 * Robolectric tests of the quick-chat form. A country code picker and the phone and message fields
 * feed a send button that opens an api.whatsapp.com send link; bad input raises an alert dialog
 * instead. The helpers fill the form and press send, then return either the started intent's URL
 * or, when nothing started, the latest alert's message, so one string assertion covers both
 * outcomes. Other tests cover the validity label, the clear button, a number handed back from a
 * picker and the way back home.
 */
package com.sc.whatsapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hbb20.CountryCodePicker;
import com.sc.whatsapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class QuickChatTest {

    private static QuickChat open() {
        QuickChat chat = Robolectric.buildActivity(QuickChat.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return chat;
    }

    private static void fill(QuickChat chat, int countryCode, String phone, String message) {
        ((CountryCodePicker) chat.findViewById(R.id.ccp)).setCountryForPhoneCode(countryCode);
        ((TextView) chat.findViewById(R.id.et_phone)).setText(phone);
        ((TextView) chat.findViewById(R.id.edt_textmsg)).setText(message);
        // Idling lets any work posted by the picker or the fields settle before the form is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String sent(QuickChat chat) {
        chat.findViewById(R.id.cardsendMessage).performClick();
        Intent view = shadowOf(chat).getNextStartedActivity();
        // A null intent means send did not leave the screen, so the outcome is the latest alert's
        // message.
        return view == null ? shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString() : view.getDataString();
    }

    @Test
    public void sendOpensTheChatLink() {
        QuickChat chat = open();
        fill(chat, 91, "9876543210", "Hi & bye");
        // The phone is the country code followed by the digits (91 + 9876543210), and the message
        // is URL-encoded, with a space as %20 and & as %26.
        assertEquals("https://api.whatsapp.com/send?phone=919876543210&text=Hi%20%26%20bye", sent(chat));
        fill(chat, 1, "2025550123", "Hello");
        // A second send on the same screen rebuilds the link from the new fields, here with code
        // 1.
        assertEquals("https://api.whatsapp.com/send?phone=12025550123&text=Hello", sent(chat));
    }

    @Test
    public void emptyNumberOrMessageIsAskedFor() {
        QuickChat chat = open();
        fill(chat, 91, "", "Hello");
        assertEquals("Please Enter PhoneNumber.", sent(chat));
        // A message of only a space is refused like an empty one.
        fill(chat, 91, "9876543210", " ");
        assertEquals("Please Enter Message.", sent(chat));
    }

    @Test
    public void validityFollowsTheNumber() {
        QuickChat chat = open();
        TextView validity = chat.findViewById(R.id.tv_validity);
        ImageView icon = chat.findViewById(R.id.img_validity);
        fill(chat, 91, "9876543210", "");
        assertEquals("Valid Number", validity.getText().toString());
        // The icon is identified by the drawable resource it was created from, read through
        // Robolectric's shadow.
        assertEquals(R.drawable.ic_assignment_turned_in, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // Five digits under code 91 switch both the label and the icon to invalid.
        fill(chat, 91, "12345", "");
        assertEquals("Invalid Number", validity.getText().toString());
        assertEquals(R.drawable.ic_assignment_late, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void clearShowsOnlyWhileThereIsAMessage() {
        QuickChat chat = open();
        View clear = chat.findViewById(R.id.clearText);
        assertEquals(View.GONE, clear.getVisibility());
        fill(chat, 91, "", "Hello");
        assertEquals(View.VISIBLE, clear.getVisibility());
        // Clearing empties the message and hides the button again.
        clear.performClick();
        assertEquals("", ((TextView) chat.findViewById(R.id.edt_textmsg)).getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
    }

    @Test
    public void numberHandedBackFillsPhoneAndCountry() {
        QuickChat chat = open();
        TextView phone = chat.findViewById(R.id.et_phone);
        // Request code 55 with RESULT_OK and a selectNumber extra carries a picked number back; a
        // leading +91 sets the country to 91 and leaves the rest in the phone field.
        chat.onActivityResult(55, Activity.RESULT_OK, new Intent().putExtra("selectNumber", "+919876543210"));
        // The picker formats the number as it is set, so only its digits are compared.
        assertEquals("9876543210", phone.getText().toString().replaceAll("\\D", ""));
        assertEquals(91, ((CountryCodePicker) chat.findViewById(R.id.ccp)).getSelectedCountryCodeAsInt());
        // A number without a plus sign goes into the phone field whole.
        chat.onActivityResult(55, Activity.RESULT_OK, new Intent().putExtra("selectNumber", "2025550123"));
        assertEquals("2025550123", phone.getText().toString().replaceAll("\\D", ""));
    }

    @Test
    public void backGoesHome() {
        QuickChat chat = open();
        // The banner of SELECT_ADS failed here, so the backup network's stands beside it.
        assertEquals(2, ((ViewGroup) chat.findViewById(R.id.layAds)).getChildCount());
        // Both the back icon and the hardware back key start HomeActivity and finish, unlike the
        // chat styles screen, whose back key keeps it open.
        chat.findViewById(R.id.back).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        assertTrue(chat.isFinishing());

        QuickChat other = open();
        other.onBackPressed();
        assertEquals(HomeActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        assertTrue(other.isFinishing());
    }
}
