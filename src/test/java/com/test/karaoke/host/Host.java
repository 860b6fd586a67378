/*
 * Each test makes one Host, whose constructor resets the app's static state and installs
 * Robolectric's media and microphone providers. Robolectric only queues the activities, services
 * and permission requests the app issues. The until loop drains those queues into a stack of
 * ActivityControllers, with parallel lists of callers and result flags, and into a list of service
 * controllers, idling the main looper until a condition holds or nothing acts, nothing is busy and
 * a quiet period has passed. launch, start, back, answer and advance all end by settling, so a
 * test sees the app at rest.
 */
package com.test.karaoke.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.test.karaoke.base.MyApplication;
import com.test.karaoke.recorder.CoreRecorder;

import core.lib.base.BaseFragmentActivity;
import core.lib.constant.IPage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import stubserver.StubServer;

/**
 * Does the system's part for the app under Robolectric: starts the stand-in server, starts a new
 * process's state, launches the launcher activity, grants the permissions the app asks for, creates
 * each activity and service the app starts, hands activity results back, plays the device's media,
 * lets the main looper and background work settle, and takes screenshots (under
 * @GraphicsMode(NATIVE)).
 */
public class Host {
    /** An intent the app started for which no activity of the app exists (camera, gallery, share...). */
    public static class External {
        /**
         * The activity on top when the intent was seen; answer hands the result back to it.
         */
        public final Activity caller;
        public final Intent intent;

        External(Activity caller, Intent intent) {
            this.caller = caller;
            this.intent = intent;
        }
    }

    /**
     * How long settle waits with nothing happening before it returns; until(condition) waits 5
     * seconds instead.
     */
    private static final long QUIET_MS = 300;
    /**
     * Upper bound on one settle loop, after which it fails with the top activity's name and texts.
     */
    private static final long TIMEOUT_MS = 120_000;

    public final Application app = RuntimeEnvironment.getApplication();
    /**
     * Field initializers run before the constructor body, so the server is started before the
     * static state is reset.
     */
    public final StubServer server = server();
    /**
     * Intents for other apps, in the order seen; answer removes the last, and sign-in intents are
     * answered as soon as they are seen.
     */
    public final List<External> external = new ArrayList<>();
    /**
     * Running activities, bottom to top; callers and forResult share its indices and must always
     * be added to and removed from together.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Activity> callers = new ArrayList<>();
    private final List<Boolean> forResult = new ArrayList<>();
    private final List<ServiceController<? extends Service>> services = new ArrayList<>();
    /**
     * The last permission request answered, compared by identity, because
     * getLastRequestedPermission keeps returning the same request.
     */
    private ShadowActivity.PermissionsRequest answered;

    public Host() {
        // A new process: the app's static state starts over.
        BaseFragmentActivity.currentPage = IPage.UNKNOWN;
        MyApplication.backgroundCovers.clear();
        setStatic(CoreRecorder.class, "instance", null);
        // The device's media framework reads a file's duration (here ffprobe does), and its microphone
        // delivers sound in real time (silence here: Robolectric's AudioRecord answers at once).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(durationMs(path(source)), 0));
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Parks for the time size bytes of two-byte samples take to record: at 44100 Hz
                // mono, 4410 bytes is 2205 samples, so 50 ms; the buffer is returned unchanged.
                LockSupport.parkNanos(size * 1_000_000_000L / (record.getSampleRate() * record.getChannelCount() * 2));
                return size;
            }
        });
    }

    /** The stand-in server, started once for the whole JVM. */
    public static StubServer server() {
        try {
            // A relative path, so the working directory must contain stubs/server/data.
            return StubServer.start(new File("stubs/server/data"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the manifest's launcher activity, as the system does when the user taps the icon, and settles. */
    public Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The package is set so that only the app's own launcher activity is resolved.
        ActivityInfo info = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
        return start(intent.setClassName(info.packageName, info.name));
    }

    /** Starts an activity of the app from outside (a notification, a link) and settles. */
    public Activity start(Intent intent) {
        // NEW_TASK is required for a start from the Application context, which is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The start is only queued; settle picks it up in startActivities.
        app.startActivity(intent);
        return settle();
    }

    /** The activity on top, or null when none is left. */
    public Activity top() {
        // Finished activities are taken off the stack, so an empty stack means every activity has
        // gone.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T top(Class<T> type) {
        Activity top = top();
        // isInstance is false for null, so an empty stack also fails, with the described state.
        if (!type.isInstance(top)) {
            throw new AssertionError("on top: " + describe() + ", expected " + type.getSimpleName());
        }
        return (T) top;
    }

    /** Runs what is due on the main looper and the work the app started until nothing more happens. */
    public Activity settle() {
        // The condition never holds, so this returns only after QUIET_MS of quiet, or fails at the
        // timeout.
        return until(() -> false, QUIET_MS);
    }

    /** Settles until the condition holds (or, failing that, until nothing more happens for a while). */
    public Activity until(BooleanSupplier condition) {
        // Returns without failing when 5 seconds pass quietly with the condition still false, so
        // callers check the state themselves.
        return until(condition, 5_000);
    }

    private Activity until(BooleanSupplier condition, long quietMs) {
        long deadline = System.currentTimeMillis() + TIMEOUT_MS;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < deadline) {
            // Runs every task due now on the main looper before the queues are read, so work
            // posted by callbacks turns into queued intents first.
            shadowOf(Looper.getMainLooper()).idle();
            // The non-short-circuit | runs every step in each pass; if any step acted, the quiet
            // timer restarts and the loop goes round again without testing the condition.
            if (answerPermissions() | startActivities() | startServices() | finishActivities()) {
                quietSince = System.currentTimeMillis();
                continue;
            }
            // The condition is tested only in a pass where no queue produced work.
            if (condition.getAsBoolean()) {
                return top();
            }
            // Pending looper tasks, running AsyncTasks or busy threads keep resetting the quiet
            // timer, so the return waits for them.
            if (busy()) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > quietMs) {
                return top();
            }
            // A real pause lets background threads run between passes.
            sleep(10);
        }
        throw new AssertionError("the app did not settle: " + describe());
    }

    /** Lets the main looper's clock run on (delayed work, playback progress) and settles. */
    public Activity advance(long millis) {
        // Steps of 100 ms, settling after each: advance(250) steps at 0, 100 and 200, so 300 ms
        // pass, rounded up to the next 100.
        for (long step = 0; step < millis; step += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            settle();
        }
        return top();
    }

    /** Answers the external intent started last, as the other app would, and settles. */
    public Activity answer(int resultCode, Intent data) {
        // Throws when no external intent is waiting; receiveResult delivers the result to the
        // caller as onActivityResult.
        External last = external.remove(external.size() - 1);
        shadowOf(last.caller).receiveResult(last.intent, resultCode, data);
        return settle();
    }

    public Intent lastExternal() {
        return external.isEmpty() ? null : external.get(external.size() - 1).intent;
    }

    /** Presses back on the top activity, as the user would. */
    public Activity back() {
        // Throws a NullPointerException when no activity is left.
        top().onBackPressed();
        return settle();
    }

    public Service service(Class<? extends Service> type) {
        // Returns the first running service of the type, matched with isInstance so that a
        // subclass also counts.
        for (ServiceController<? extends Service> controller : services) {
            if (type.isInstance(controller.get())) {
                return controller.get();
            }
        }
        return null;
    }

    private boolean busy() {
        // The cast expects AsyncTask's pool to be a ThreadPoolExecutor; getActiveCount counts only
        // tasks running now, not queued ones.
        if (!shadowOf(Looper.getMainLooper()).isIdle()
                || ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() > 0) {
            return true;
        }
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // A pending java.util.Timer task, or an ffmpeg run of the stand-in.
            if ((thread.getName().startsWith("Timer-") && thread.getState() == Thread.State.TIMED_WAITING)
                    || thread.getName().equals("ffmpeg")) {
                return true;
            }
        }
        return false;
    }

    /** The user allows what the top activity asks for in the system's permission dialog. */
    private boolean answerPermissions() {
        Activity top = top();
        // The same request keeps coming back, so the identity check against answered stops it from
        // being granted twice.
        ShadowActivity.PermissionsRequest request = top == null ? null : shadowOf(top).getLastRequestedPermission();
        if (request == null || request == answered) {
            return false;
        }
        answered = request;
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // An int array starts as all zeros, which is PERMISSION_GRANTED for every permission.
        top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        return true;
    }

    private boolean startActivities() {
        boolean acted = false;
        ShadowApplication shadowApp = shadowOf(app);
        List<Intent> wantResults = new ArrayList<>();
        // Intents started for a result are gathered first, so the loop below can tell with
        // filterEquals whether each started intent's caller wants a result.
        for (ShadowActivity.IntentForResult request = shadowApp.getNextStartedActivityForResult(); request != null;
                request = shadowApp.getNextStartedActivityForResult()) {
            wantResults.add(request.intent);
        }
        for (Intent intent = shadowApp.getNextStartedActivity(); intent != null; intent = shadowApp.getNextStartedActivity()) {
            acted = true;
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                continue; // the system's permission dialog: answerPermissions answers it
            }
            boolean wantsResult = false;
            for (Intent request : wantResults) {
                // filterEquals compares action, data, type, class and categories but not extras,
                // so two similar intents both count as wanting a result.
                wantsResult |= request.filterEquals(intent);
            }
            Activity caller = top();
            android.content.pm.ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            // An intent that resolves to nothing or to another package is kept for the test to
            // answer.
            if (info == null || !info.activityInfo.packageName.equals(app.getPackageName())) {
                external.add(new External(caller, intent));
                if (GoogleSignInApi.ACTION_SIGN_IN.equals(intent.getAction())) {
                    // The Google sign-in screen: the stand-in account is chosen.
                    answer(Activity.RESULT_OK, intent);
                }
                continue;
            }
            // The caller is paused and stopped before the new activity is set up; a finishing
            // caller is left for finishActivities.
            if (caller != null && !caller.isFinishing()) {
                controller(caller).pause().stop();
            }
            // The class comes from the manifest entry, and the intent is passed in, so the
            // activity's getIntent returns it.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(load(info.activityInfo.name, Activity.class), intent);
            stack.add(controller);
            callers.add(caller);
            forResult.add(wantsResult);
            // setup runs create, start, postCreate, resume and visible in that order.
            controller.setup();
            // Surfaces are created once the window is visible, so video views get their
            // surfaceCreated callbacks.
            createSurfaces(controller.get().getWindow().getDecorView());
        }
        return acted;
    }

    private boolean finishActivities() {
        boolean acted = false;
        // Walks from the top down, so a removal at i does not shift the indices still to visit.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            Activity activity = controller.get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                continue;
            }
            acted = true;
            // wasTop is read before removal; the activity below gets restart and resume only when
            // the top one goes.
            boolean wasTop = i == stack.size() - 1;
            Activity caller = callers.remove(i);
            boolean wantsResult = forResult.remove(i);
            stack.remove(i);
            // An activity that has already been destroyed is only taken off the stack; one that is
            // still finishing gets pause, stop and destroy.
            if (!activity.isDestroyed()) {
                controller.pause().stop().destroy();
            }
            // The result from setResult goes back only if the caller started this activity for a
            // result and is not finishing itself.
            if (wantsResult && caller != null && !caller.isFinishing()) {
                ShadowActivity shadow = shadowOf(activity);
                shadowOf(caller).receiveResult(activity.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
            }
            if (wasTop && top() != null && !top().isFinishing()) {
                controller(top()).restart().resume();
            }
        }
        return acted;
    }

    private boolean startServices() {
        boolean acted = false;
        ShadowApplication shadowApp = shadowOf(app);
        for (Intent intent = shadowApp.getNextStartedService(); intent != null; intent = shadowApp.getNextStartedService()) {
            acted = true;
            Class<? extends Service> type = load(intent.getComponent().getClassName(), Service.class);
            // An IntentService handles its intent and is destroyed at once; any other type is
            // created only when none is running and gets startCommand with flags 0 and a start id
            // equal to the count of running services, so a repeated start is dropped.
            if (IntentService.class.isAssignableFrom(type)) {
                @SuppressWarnings("unchecked")
                Class<? extends IntentService> intentService = (Class<? extends IntentService>) type;
                Robolectric.buildIntentService(intentService, intent).create().handleIntent().destroy();
            } else if (service(type) == null) {
                ServiceController<? extends Service> controller = Robolectric.buildService(type, intent);
                services.add(controller);
                controller.create().startCommand(0, services.size());
            }
        }
        for (Intent intent = shadowApp.getNextStoppedService(); intent != null; intent = shadowApp.getNextStoppedService()) {
            acted = true;
            // Stops the first running instance of the named type; when none is running, service is
            // null and no controller matches.
            Service service = service(load(intent.getComponent().getClassName(), Service.class));
            for (int i = services.size() - 1; i >= 0; i--) {
                if (services.get(i).get() == service) {
                    services.remove(i).destroy();
                }
            }
        }
        return acted;
    }

    private ActivityController<? extends Activity> controller(Activity activity) {
        for (ActivityController<? extends Activity> controller : stack) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        // Throws for an activity that is not on the stack.
        throw new IllegalStateException(activity + " is not running");
    }

    private static <T> Class<? extends T> load(String name, Class<T> type) {
        try {
            // asSubclass throws a ClassCastException when the named class is not a T.
            return Class.forName(name).asSubclass(type);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The window system creates the surfaces of the SurfaceViews (the video views) under the view. */
    private static void createSurfaces(View view) {
        if (view instanceof SurfaceView) {
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) view).getFakeSurfaceHolder();
            // The callbacks are copied first, so a callback may add or remove callbacks while they
            // are walked.
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                callback.surfaceCreated(holder);
            }
        }
        // Recursion into the children reaches SurfaceViews nested at any depth.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            createSurfaces(((ViewGroup) view).getChildAt(i));
        }
    }

    /** The duration of a media file, as the platform reads it. */
    public static int durationMs(String path) {
        try {
            // Needs ffprobe on the PATH; it prints the duration in seconds, so 12.3456 becomes
            // 12346 ms after rounding.
            Process ffprobe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                    "-of", "csv=p=0", path).start();
            String line = new BufferedReader(new InputStreamReader(ffprobe.getInputStream())).readLine();
            ffprobe.waitFor();
            // A missing or blank line makes parseDouble throw, and every failure is rethrown with
            // the path.
            return (int) Math.round(Double.parseDouble(line) * 1000);
        } catch (IOException | InterruptedException | RuntimeException e) {
            throw new IllegalStateException(path, e);
        }
    }

    private static String path(DataSource source) {
        try {
            // Reads DataSource's private dataSource field, expecting the path as a string.
            Field field = DataSource.class.getDeclaredField("dataSource");
            field.setAccessible(true);
            return (String) field.get(source);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The top activity's name and the texts it shows. */
    public String describe() {
        Activity top = top();
        if (top == null) {
            return "no activity";
        }
        StringBuilder texts = new StringBuilder(top.getClass().getSimpleName());
        for (String text : texts(top.getWindow().getDecorView())) {
            texts.append("\n  ").append(text);
        }
        return texts.toString();
    }

    /** The texts of the visible TextViews (buttons included) under the view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown also checks the ancestors, so any view under a hidden parent gives nothing.
        if (!view.isShown()) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Draws the top activity's window into target/screens/name.png. */
    public File screenshot(String name) {
        View root = top().getWindow().getDecorView();
        // Width and height are at least 1 because createBitmap rejects a zero size, which a window
        // has before its first layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The folder comes from the host.screens system property, with target/screens as the
        // default; mkdirs creates it when missing.
        File file = new File(System.getProperty("host.screens", "target/screens"), name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // The interrupt flag is set again so that the caller can still see it.
            Thread.currentThread().interrupt();
        }
    }
}
