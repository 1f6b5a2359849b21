/*
 * Drives the app's screens under Robolectric from system properties and prints what each one
 * shows. start first signs a user in and creates Instagram accounts, then builds the first intent
 * and loops: it builds and sets up the activity, lets the loopers settle, prints texts, dialog and
 * toast, and looks for a started activity. While no activity has started, it plays the next
 * -Dsteps entry through act and checks again. An intent to another class becomes the next screen,
 * up to ten screens. lastToast is the only state kept between prints, so each toast is printed
 * once.
 */
package me.fenteza.hiketop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import me.fenteza.instapi.Instagram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as its host would (README): the launcher activity, or -Dactivity=class with
 * -Dextras=key=value,..., optionally for a user signed in with -Duser=email. It prints each screen
 * that shows, with its visible texts, and follows each screen of the app that it opens.
 * Named so that the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * The toast printed last. ShadowToast keeps its latest toast across screens, so print compares
     * by identity and skips one it has already shown.
     */
    private Object lastToast;

    @Test
    public void start() throws Exception {
        String user = System.getProperty("user", "");
        // The password is fixed and the returned task is not waited on.
        if (!user.isEmpty()) {
            FirebaseAuth.getInstance().signInWithEmailAndPassword(user, "password");
        }
        for (String account : System.getProperty("instagram", "").split(",")) {
            // Each comma entry is a name with an optional ':private' suffix: 'acct:private' passes
            // 'acct' and true to createAccount, and 'acct' alone passes 'acct' and false.
            if (!account.isEmpty()) {
                Instagram.createAccount(account.split(":")[0], account.endsWith(":private"));
            }
        }
        Deque<String> steps = new ArrayDeque<>(Arrays.asList(System.getProperty("steps", "").split(";")));
        // Splitting an empty property gives one empty string, which remove drops so that no empty
        // step is played.
        steps.remove("");
        Intent intent = firstIntent(System.getProperty("activity", ""), System.getProperty("extras", ""));
        // The cap of ten also ends a run where screens keep opening one another.
        for (int screens = 0; intent != null && screens < 10; screens++) {
            // setup runs create, start, postCreate, resume and visible. activityClass loads the
            // class named by the intent's component.
            Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
            // Settling before printing lets texts filled in by posted or background work show up.
            settle();
            System.out.println("SCREEN " + activity.getClass().getName());
            print(activity);
            // A screen that starts another on its own during setup is caught here, before any step
            // is played. Steps are used only while nothing has been started.
            intent = nextIntent(activity);
            while (intent == null && !steps.isEmpty()) {
                String step = steps.poll();
                System.out.println("STEP " + step);
                act(activity, step);
                settle();
                print(activity);
                intent = nextIntent(activity);
            }
            if (intent != null) {
                System.out.println("OPENS " + describe(intent));
                // An intent with no component, such as an implicit view or share action, cannot be
                // built as an activity, so the run ends after it is printed.
                if (intent.getComponent() == null) {
                    intent = null;
                }
            }
        }
    }

    private static Intent nextIntent(Activity activity) {
        // Starts made through the activity are recorded on its shadow, and starts made through the
        // application context on the application's shadow, so both are checked, the activity
        // first. getNextStartedActivity consumes what it returns, so each intent is seen once.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * A step "id=text" types into the view with that id; "id" or a text taps the nearest clickable
     * view holding it, as a finger would.
     */
    private static void act(Activity activity, String step) {
        // The split is at the first '=' only, so 'note=a=b' types 'a=b' into the view with id
        // 'note'.
        String[] pair = step.split("=", 2);
        // getIdentifier gives 0 when no id resource has that name, as for a plain text like 'Sign
        // in'. The step is then matched as text.
        int id = activity.getResources().getIdentifier(pair[0], "id", activity.getPackageName());
        View view = id == 0 ? null : activity.findViewById(id);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing dialog is searched before the activity, because its views live in its own
        // window. The whole step, '=' included, is the text that is matched.
        if (view == null && dialog != null && dialog.isShowing()) {
            view = withText(dialog.getWindow().getDecorView(), step);
        }
        if (view == null) {
            view = withText(activity.getWindow().getDecorView(), step);
        }
        if (view == null) {
            System.out.println("  (nothing to act on)");
        } else if (pair.length == 2) {
            ((TextView) view).setText(pair[1]);
        } else {
            // A matched text is often a label inside a clickable row. Climbing to the first
            // clickable ancestor lands the tap where a finger's would. If no ancestor is
            // clickable, the climb stops at the decor view, whose parent is not a View, and that
            // view is clicked.
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            view.performClick();
        }
    }

    /**
     * This is a depth-first search with children in order. The first TextView (Buttons included)
     * whose text equals the given text, ignoring case, wins. Visibility is not checked here.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equalsIgnoreCase(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void print(Activity activity) {
        printTexts(activity.getWindow().getDecorView());
        // A dismissed dialog stays the latest one, so isShowing decides whether it is printed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  DIALOG");
            printTexts(dialog.getWindow().getDecorView());
        }
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != lastToast) {
            lastToast = ShadowToast.getLatestToast();
            System.out.println("  TOAST " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static Intent firstIntent(String activity, String extras) {
        Intent intent;
        // With no -Dactivity, the package manager is asked for the app's launcher activity.
        // found.get(0) throws if the manifest declares none.
        if (activity.isEmpty()) {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(launcher, 0);
            intent = launcher.setComponent(new ComponentName(found.get(0).activityInfo.packageName,
                    found.get(0).activityInfo.name));
        } else {
            // setClassName with a context takes the app's package. The name is also passed to
            // Class.forName, so it must be fully qualified.
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), activity);
        }
        // Example: 'count=3,full=true,name=x' puts int 3, boolean true and String 'x'. Entries
        // without '=' are skipped, and digits too large for an int make parseInt throw
        // NumberFormatException.
        for (String extra : extras.split(",")) {
            String[] pair = extra.split("=", 2);
            if (pair.length < 2) continue;
            if (pair[1].equals("true") || pair[1].equals("false")) {
                intent.putExtra(pair[0], Boolean.parseBoolean(pair[1]));
            } else if (pair[1].matches("-?\\d+")) {
                intent.putExtra(pair[0], Integer.parseInt(pair[1]));
            } else {
                intent.putExtra(pair[0], pair[1]);
            }
        }
        return intent;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /**
     * Lets background work and the main looper run for a few seconds.
     */
    private static void settle() throws InterruptedException {
        // Thirty rounds of idling the main looper with 100 ms sleeps give real background threads
        // about three seconds to post results. idleFor then advances the looper clock three
        // seconds, which runs delayed posts such as a tooltip's 100 ms show.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
    }

    private static String describe(Intent intent) {
        if (intent.getComponent() != null) {
            return intent.getComponent().getClassName() + (intent.getExtras() == null ? "" : " " + intent.getExtras());
        }
        return intent.getAction() + " " + (intent.getData() == null ? "" : intent.getData());
    }

    private static void printTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        for (String text : texts) {
            System.out.println("  " + text);
        }
    }

    private static void collect(View view, List<String> texts) {
        // A GONE or INVISIBLE view hides its whole subtree. Texts print in tree order, parent
        // before children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
