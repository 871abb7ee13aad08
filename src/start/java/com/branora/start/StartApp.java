package com.branora.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.branora.R;
import com.branora.design.Disclaimer;
import com.branora.design.Home;
import com.branora.design.Splash;
import com.branora.stubs.server.SoapServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The app's start on this machine, with Robolectric as the Android host: starts the service
 * replacement, launches the launcher activity Splash, follows the app's own screen changes
 * (Splash, Splash1, Disclaimer, Update, Disclaimer) to Home and prints each screen it reaches.
 * On the disclaimer the user agrees once the screen has settled.
 * Run with: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        SoapServer server = SoapServer.start(17331, new File("stubs/server/data.xml"));
        try {
            Activity activity = Robolectric.buildActivity(Splash.class).setup().get();
            while (true) {
                print(activity);
                if (activity instanceof Home) {
                    return;
                }
                Intent next = waitForNextScreen(activity, 8000);
                if (next == null && activity instanceof Disclaimer) {
                    System.out.println("(the user taps \"I Agree\")");
                    activity.findViewById(R.id.disclaimer_btn_agree).performClick();
                    next = waitForNextScreen(activity, 1000);
                }
                if (next == null) {
                    throw new AssertionError("the app stopped on " + activity.getClass().getSimpleName());
                }
                activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
            }
        } finally {
            server.stop();
        }
    }

    /** Runs the main looper until the screen starts another one, or the time is up. */
    public static Intent waitForNextScreen(Activity activity, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    static void print(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println();
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content));
    }

    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof WebView) {
            String html = shadowOf((WebView) view).getLastLoadData() == null ? ""
                    : shadowOf((WebView) view).getLastLoadData().data;
            System.out.println("   [page] " + html.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim());
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                System.out.println("   " + text);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
