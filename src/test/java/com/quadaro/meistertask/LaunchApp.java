/*
 * Runs the app as a device would at its start and records the first screen it shows. After
 * starting the server and the image loader's provider, it builds the manifest's launcher activity.
 * If that activity started another activity, it builds that one too, only one step on. The shown
 * window's tree is printed through print and drawn into a 720×1280 PNG.
 */
package com.quadaro.meistertask;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.network.ApiFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import standin.server.StandInServer;

/**
 * The start: the stand-in server on 127.0.0.1 (the app's API clients pointed at it), the Application from the
 * manifest, then the launcher activity from the manifest (and the screen it hands on to). Prints the
 * visible screen (view class, id name, text) and writes target/screen.png. Not a test (no *Test name): run it
 * with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = Meistertask.class)
public class LaunchApp {

  /**
   * A JUnit test only so that Robolectric sets up the app; it asserts nothing, and it fails only
   * with the AssertionErrors below.
   */
  @Test
  public void start() throws Exception {
    StandInServer server = new StandInServer();
    // Every API client reads this property, so the app reaches the server that start() returned.
    System.setProperty(ApiFactory.SERVER_PROPERTY, server.start());
    System.out.println("=== stand-in server " + System.getProperty(ApiFactory.SERVER_PROPERTY));
    // The image loader's provider from the manifest, which the system creates at the app's start.
    Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.quadaro.meistertask.com.squareup.picasso");
    Application app = RuntimeEnvironment.getApplication();
    // Resolves the manifest's MAIN/LAUNCHER activity; the result is null when the manifest
    // declares none.
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    if (launch == null || launch.getComponent() == null) {
      throw new AssertionError("The manifest declares no launcher activity");
    }
    String name = launch.getComponent().getClassName();
    Class<? extends Activity> cls;
    try {
      // asSubclass throws ClassCastException when the named class is not an Activity.
      cls = Class.forName(name).asSubclass(Activity.class);
    } catch (ClassNotFoundException e) {
      throw new AssertionError("The launcher " + name + " is not in the build yet (see app/build-exclusions.txt)");
    }
    // setup() takes the activity through create, start, resume and visible, as a real launch does.
    Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
    // Runs work that the launcher posted, such as starting the screen it hands on to.
    ShadowLooper.idleMainLooper();
    Activity shown = activity;
    // Only the first started intent is followed; an implicit intent without a component is not.
    Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
    if (next != null && next.getComponent() != null) {
      String nextName = next.getComponent().getClassName();
      System.out.println("=== " + name + " started " + nextName);
      try {
        shown = Robolectric.buildActivity(Class.forName(nextName).asSubclass(Activity.class), next).setup().get();
      } catch (ClassNotFoundException e) {
        throw new AssertionError(nextName + " is not in the build yet (see app/build-exclusions.txt)");
      }
      ShadowLooper.idleMainLooper();
    }
    System.out.println("=== " + shown.getClass().getName() + " (application " + app.getClass().getName() + ")");
    View root = shown.getWindow().getDecorView();
    print(root, "");
    // 720×1280 pixels is 360×640 dp at xhdpi, which has 2 pixels per dp, so it matches the
    // qualifiers in @Config.
    root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 720, 1280);
    Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
    // GraphicsMode NATIVE makes this draw real pixels into the bitmap.
    root.draw(new Canvas(bitmap));
    File out = new File("target/screen.png");
    try (FileOutputStream stream = new FileOutputStream(out)) {
      // PNG is lossless, so the quality of 100 has no effect.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
    }
    System.out.println("=== screenshot: " + out.getAbsolutePath());
    server.stop();
  }

  /**
   * Prints one line per visible view, depth first, each child two spaces deeper than its parent. A
   * view that is not VISIBLE is skipped together with all its children.
   */
  public static void print(View view, String indent) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
    if (view.getId() != View.NO_ID) {
      try {
        // An id without a resource entry, such as one made at run time, makes this throw
        // Resources.NotFoundException, so the line shows the number instead.
        line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
      } catch (RuntimeException e) {
        line.append(" #").append(view.getId());
      }
    }
    // Text views with empty text get no quoted part.
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      line.append(" \"").append(((TextView) view).getText()).append('"');
    }
    System.out.println(line);
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        print(group.getChildAt(i), indent + "  ");
      }
    }
  }
}
