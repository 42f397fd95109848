/*
 * Robolectric tests of the chat-styling flow. ChatScreenActivity hosts one StyleListFragment per
 * bottom tab in its fm_folders container, and a tap on a style starts ParegraphScreenActivity.
 * That screen rewrites typed text in the chosen style, then copies, shares or sends it. The
 * helpers chain these steps as a person would, draining the main looper after each so fragment
 * transactions and posted work finish before any view is read.
 */
package com.sc.whatsapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sc.whatsapp.R;
import com.sc.whatsapp.fragmentchat.DrawingServicesFragment;
import com.sc.whatsapp.fragmentchat.EmoticonFragment;
import com.sc.whatsapp.fragmentchat.FashionManagementFragment;
import com.sc.whatsapp.fragmentchat.FontServicesFragment;
import com.sc.whatsapp.fragmentchat.PriceAlphabetFragement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChatStylesTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ChatScreenActivity openChat() {
        ChatScreenActivity chat = Robolectric.buildActivity(ChatScreenActivity.class).setup().get();
        idle();
        return chat;
    }

    /**
     * Selecting a bottom-navigation item swaps the fragment; after idling, the one in fm_folders
     * is that tab's fragment.
     */
    private static Fragment shown(ChatScreenActivity chat, int tab) {
        ((BottomNavigationView) chat.findViewById(R.id.scroll_down)).setSelectedItemId(tab);
        idle();
        return chat.getSupportFragmentManager().findFragmentById(R.id.fm_folders);
    }

    /** Chooses a tab's style as a person taps it, and opens the styled-text screen it starts. */
    private static ParegraphScreenActivity openStyle(int tab, int position) {
        ChatScreenActivity chat = openChat();
        ListView list = (ListView) shown(chat, tab).getView();
        shadowOf(list).performItemClick(position);
        // Robolectric only records started intents, so the recorded one is built into
        // ParegraphScreenActivity by hand, carrying whatever extras the chat screen set.
        Intent started = shadowOf(chat).getNextStartedActivity();
        assertEquals(ParegraphScreenActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(ParegraphScreenActivity.class, started).setup().get();
    }

    private static String typed(ParegraphScreenActivity screen, String text) {
        ((TextView) screen.findViewById(R.id.edt_text)).setText(text);
        // The preview is read straight after setText with no looper idle, so the test needs the
        // restyling to happen synchronously as the text changes.
        return ((TextView) screen.findViewById(R.id.font_kont)).getText().toString();
    }

    @Test
    public void tabsListTheirStylesAndKeepTheirFragments() {
        ChatScreenActivity chat = openChat();
        Fragment first = chat.getSupportFragmentManager().findFragmentById(R.id.fm_folders);
        assertTrue(first instanceof FontServicesFragment);
        int[] tabs = {R.id.bottom_artpics, R.id.bottom_emoji, R.id.bottom_number, R.id.bottom_decoration};
        Class<?>[] fragments = {DrawingServicesFragment.class, EmoticonFragment.class, PriceAlphabetFragement.class,
                FashionManagementFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            Fragment fragment = shown(chat, tabs[i]);
            assertEquals(fragments[i], fragment.getClass());
            // More than one row shows each tab's adapter holds its string-array.
            assertTrue(((ListView) fragment.getView()).getAdapter().getCount() > 1);
            // Going back to the first tab and then again to this one must return the same
            // instances, so tabs keep their fragments rather than recreating them.
            assertSame(first, shown(chat, R.id.bottom_textstyles));
            assertSame(fragment, shown(chat, tabs[i]));
        }
        // The banner of SELECT_ADS failed here, so the backup network's stands beside it.
        assertEquals(2, ((ViewGroup) chat.findViewById(R.id.layAds)).getChildCount());
    }

    @Test
    public void backIconGoesHomeAndBackKeyStays() {
        ChatScreenActivity chat = openChat();
        // The hardware back key is expected to do nothing here, while the back icon starts
        // HomeActivity and finishes.
        chat.onBackPressed();
        assertFalse(chat.isFinishing());
        chat.findViewById(R.id.back).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        assertTrue(chat.isFinishing());
    }

    @Test
    public void textIsRestyledAsTyped() {
        // Traced for "Hello 12" with the first text style: letters map through
        // FontServicesFragment's a–z/A–Z normal style to circled letters, while the space and the
        // digits, outside that alphabet, stay as typed.
        assertEquals("Ⓗⓔⓛⓛⓞ 12", typed(openStyle(R.id.bottom_textstyles, 0), "Hello 12"));
        assertEquals("𝐇𝐞𝐥𝐥𝐨 12", typed(openStyle(R.id.bottom_textstyles, 2), "Hello 12"));
        // The number tab's normal style is 0123456789, so only 1 and 2 change and the letters are
        // kept.
        assertEquals("Hello ①②", typed(openStyle(R.id.bottom_number, 0), "Hello 12"));
        // Decoration styles (type 1, no normal style) wrap the whole text instead of mapping
        // characters.
        assertEquals("★彡Hello 12彡★", typed(openStyle(R.id.bottom_decoration, 0), "Hello 12"));

        // Emoticons are type 3 with no normal style: the screen hides its input box and shows the
        // chosen item itself as the preview.
        ParegraphScreenActivity art = openStyle(R.id.bottom_emoji, 3);
        assertEquals(View.GONE, art.findViewById(R.id.enput_box).getVisibility());
        assertEquals("ʕ•ᴥ•ʔ", ((TextView) art.findViewById(R.id.font_kont)).getText().toString());
    }

    @Test
    public void closeIconShowsThePlaceholderStyled() {
        ParegraphScreenActivity letters = openStyle(R.id.bottom_textstyles, 1);
        typed(letters, "Hi");
        // Closing empties the input, and the preview falls back to the placeholder run through the
        // same style, here "Preview Text" in the style at position 1.
        letters.findViewById(R.id.closes).performClick();
        assertEquals("", ((TextView) letters.findViewById(R.id.edt_text)).getText().toString());
        assertEquals("Ｐｒｅｖｉｅｗ Ｔｅｘｔ", ((TextView) letters.findViewById(R.id.font_kont)).getText().toString());

        // For the number tab the same fallback yields all ten digits, 0 through 9, in the chosen
        // digit style.
        ParegraphScreenActivity digits = openStyle(R.id.bottom_number, 1);
        digits.findViewById(R.id.closes).performClick();
        assertEquals("０１２３４５６７８９", ((TextView) digits.findViewById(R.id.font_kont)).getText().toString());
    }

    @Test
    public void styledTextIsCopiedSharedAndSent() {
        ParegraphScreenActivity screen = openStyle(R.id.bottom_textstyles, 0);
        String styled = typed(screen, "ab");
        // Copy puts the styled text, not the typed text, on the clipboard and confirms with a
        // toast.
        screen.findViewById(R.id.press_kop).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(styled, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.next_share).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(styled, share.getStringExtra(Intent.EXTRA_TEXT));

        // With no com.whatsapp package installed, send only shows a toast; once the shadow package
        // manager holds that package, send starts a chooser whose inner intent targets it with the
        // styled text.
        screen.findViewById(R.id.chates).performClick();
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(screen.getPackageManager()).installPackage(whatsApp);
        screen.findViewById(R.id.chates).performClick();
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(styled, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backWhenPushedOpensTheLoadingScreen() {
        // With isPush true in the intent, back is expected to start AlpahbatesActivity and finish
        // this screen.
        Intent pushed = new Intent().putExtra("isPush", true).putExtra("type", 3)
                .putExtra("style_content", "ʕ•ᴥ•ʔ").putExtra("content", "");
        ParegraphScreenActivity screen = Robolectric.buildActivity(ParegraphScreenActivity.class, pushed).setup().get();
        screen.onBackPressed();
        assertEquals(AlpahbatesActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
