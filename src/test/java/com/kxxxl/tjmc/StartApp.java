/*
 * Launches one activity under Robolectric and dumps its visible screen. The activity comes from
 * the "activity" property or, failing that, from the package's launcher intent. Extras parsed from
 * the "extras" property go into the intent. After setup, the main looper is advanced by "seconds"
 * so posted work can run. It then prints the app, the activity and the extras. If the engine's
 * Director has a running scene whose context is this activity, it prints the scene's node tree,
 * otherwise the Android view hierarchy.
 */
package com.kxxxl.tjmc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app under Robolectric and prints what the screen holds. Run it with
 * mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * [-Dactivity=class] [-Dextras=key=value,key=value] [-Dseconds=3].
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("activity", "");
        if (name.isEmpty()) {
            // With no property given, the launcher activity declared for this package is used.
            name = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName();
        }
        // The cast is unchecked. A name that is not an Activity only fails later, when the
        // activity is built.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        Intent intent = new Intent(app, type);
        // An empty property splits into one empty string, which has no '=' and is skipped.
        for (String pair : System.getProperty("extras", "").split(",")) {
            // The limit of 2 keeps later '=' signs in the value, so "a=b=c" gives key "a" and
            // value "b=c".
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                // Values that look like integers, such as "-3", become int extras. One beyond the
                // int range makes parseInt throw.
                if (kv[1].matches("-?\\d+")) {
                    intent.putExtra(kv[0], Integer.parseInt(kv[1]));
                } else {
                    intent.putExtra(kv[0], kv[1]);
                }
            }
        }
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs the tasks posted to the main looper that fall within this many simulated seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(System.getProperty("seconds", "3"))));

        System.out.println("app: " + app.getClass().getName());
        System.out.println("activity: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        if (intent.getExtras() != null) {
            for (String key : intent.getExtras().keySet()) {
                System.out.println("extra: " + key + "=" + intent.getExtras().get(key));
            }
        }
        Scene scene = Director.getInstance().getRunningScene();
        // The Director is a single instance shared by the process, so a scene is printed only when
        // it belongs to this activity.
        if (scene != null && Director.getInstance().getContext() == activity) {
            System.out.println("scene: " + scene.getClass().getName());
            printNode(scene, "  ");
        } else {
            printView(activity.getWindow().getDecorView(), "  ");
        }
    }

    private static void printNode(Node node, String indent) {
        // Invisible nodes are skipped along with their children. Labels and buttons print as
        // leaves, and other engine classes are skipped entirely. Only the remaining nodes recurse
        // one indent deeper.
        for (Node child : node.getChildren()) {
            if (!child.isVisible()) {
                continue;
            }
            String at = " at (" + child.getPositionX() + ", " + child.getPositionY() + ")";
            if (child instanceof AtlasLabel) {
                System.out.println(indent + "label \"" + ((AtlasLabel) child).getText() + "\"" + at);
            } else if (child instanceof Button) {
                System.out.println(indent + "button " + ((Button) child).getSelector() + at);
            } else if (!child.getClass().getName().startsWith("com.wiyun.")) {
                System.out.println(indent + child.getClass().getSimpleName());
                printNode(child, indent + "  ");
            }
        }
    }

    private static void printView(View view, String indent) {
        // An invisible view hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = " #" + view.getId();
            }
        }
        if (view instanceof TextView) {
            System.out.println(indent + view.getClass().getSimpleName() + id + " \"" + ((TextView) view).getText() + "\"");
        } else if (view instanceof ImageView) {
            System.out.println(indent + "ImageView" + id);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children keep the same indent, so the view dump comes out flat.
                printView(group.getChildAt(i), indent);
            }
        }
    }
}
