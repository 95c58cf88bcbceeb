/*
 * Robolectric tests of the app lock. They cover turning the lock on from settings with a security
 * question, setting a PIN or a pattern, and unlocking on the next start through SplashActivity.
 * They also cover the forgot flow on both unlock screens and leaving the main screen while the
 * lock is on. Each screen is reached by taking the intent the previous one started and building
 * that activity from it, so a test checks both which screen comes next and how it behaves with
 * that intent. Stored secrets are compared against Constant.hashSecret of the expected value, and
 * patterns are drawn as touch events over the 3x3 grid.
 */
package weltarel.photo.video.gallery.Pattern;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.patternlock.PatternUtils;
import me.zhanghai.android.patternlock.PatternView;
import weltarel.photo.video.gallery.GalleryStart;
import weltarel.photo.video.gallery.R;
import weltarel.photo.video.gallery.activity.Constant;
import weltarel.photo.video.gallery.activity.MainActivity_New;
import weltarel.photo.video.gallery.activity.Setting_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppLockTest {

    /**
     * Cells are {row, column}: L runs down the left column, then along the bottom row; Z shares
     * only its first cell with L and serves as a wrong pattern.
     */
    private static final int[][] L_SHAPE = {{0, 0}, {1, 0}, {2, 0}, {2, 1}, {2, 2}};
    private static final int[][] Z_SHAPE = {{0, 0}, {0, 1}, {0, 2}, {1, 1}, {2, 0}};

    /**
     * Views of the pattern lock library's layout, used on both the set and the unlock pattern
     * screens.
     */
    private static final int PATTERN = me.zhanghai.android.patternlock.R.id.pl_pattern;
    private static final int RIGHT_BUTTON = me.zhanghai.android.patternlock.R.id.pl_right_button;
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        GalleryStart.registerMediaStore();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Consumes the next intent the activity started, checks that it targets the expected class,
     * and builds the activity from it so its extras carry over.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        return open(shadowOf(from).getNextStartedActivity(), expected);
    }

    private static <T extends Activity> T open(Intent next, Class<T> expected) {
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    private static <T extends Activity> T throughSplash(Class<T> expected) throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash screen decides between the main screen and an unlock screen; whichever intent
        // it starts is opened and checked.
        return open(GalleryStart.waitForNextActivity(splash, 5000), expected);
    }

    /** Drags a finger over the cells {row, column} of the 3x3 pattern view, then lifts it. */
    private static void draw(Activity activity, int[][] cells) {
        View pattern = activity.findViewById(PATTERN);
        // Each cell is a third of the view, and touches land on cell centres: in a 300 by 300
        // view, cell {2, 1} is touched at x 150, y 250.
        float width = pattern.getWidth() / 3f, height = pattern.getHeight() / 3f;
        // A zero width means the view was never laid out and every touch would miss.
        assertTrue(width > 0);
        // The loop runs one step past the last cell. For five cells it sends DOWN on the first
        // cell, MOVE on the next four, and UP on the last, with Math.min clamping the extra step.
        for (int i = 0; i <= cells.length; i++) {
            int[] cell = cells[Math.min(i, cells.length - 1)];
            pattern.dispatchTouchEvent(MotionEvent.obtain(0, 0, i == 0 ? MotionEvent.ACTION_DOWN : i < cells.length
                    ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, (cell[1] + 0.5f) * width, (cell[0] + 0.5f) * height, 0));
        }
        idle();
    }

    private static void enter(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    private static void click(Activity activity, int button) {
        activity.findViewById(button).performClick();
    }

    /**
     * Idles so the forgot dialog is showing, types the answer, and confirms; the dialog is
     * returned so a caller can read its title.
     */
    private static AlertDialog forgotAnswered(String answer) {
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtanswer)).setText(answer);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        return dialog;
    }

    @Test
    public void lockOnWithPinAsksTheQuestionThenSetsThePin() {
        Setting_Activity settings = Robolectric.buildActivity(Setting_Activity.class).setup().get();
        click(settings, R.id.switch_lock);
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        QuestionActivity question = follow(settings, QuestionActivity.class);
        enter(question, R.id.edtanswer, "Rex");
        click(question, R.id.btndone);
        // Secrets are kept as their hashes, never as typed.
        assertEquals(Constant.hashSecret(context, "rex"), Constant.getforgot_pwdans(context));

        SetPinEntryView setPin = follow(question, SetPinEntryView.class);
        // Saving with no PIN is refused with a toast.
        click(setPin, R.id.btnsave);
        assertEquals("Enter a PIN", ShadowToast.getTextOfLatestToast());
        enter(setPin, R.id.edtpin, "1234");
        enter(setPin, R.id.edtconfirm_pin, "4321");
        click(setPin, R.id.btnsave);
        assertEquals("PINs do not match", ShadowToast.getTextOfLatestToast());
        // A mismatched confirmation stores nothing and leaves the lock off.
        assertEquals("", Constant.getpassword_string(context));
        assertFalse(Constant.getApplicationLocvalue(context));

        enter(setPin, R.id.edtconfirm_pin, "1234");
        click(setPin, R.id.btnsave);
        assertEquals(Constant.hashSecret(context, "1234"), Constant.getpassword_string(context));
        assertEquals(Constant.hashSecret(context, "1234"), Constant.getconfirm_password_string(context));
        // Both password fields hold the hash, never the digits.
        assertNotEquals("1234", Constant.getpassword_string(context));
        assertEquals("pin", Constant.getPasswordType(context));
        assertTrue(Constant.getApplicationLocvalue(context));
        assertTrue(setPin.isFinishing());
        // A saved PIN finishes this screen and opens the main screen.
        follow(setPin, MainActivity_New.class);
    }

    @Test
    public void restartAsksForThePin() throws Exception {
        Constant.setpassword_string(context, "1234");
        Constant.setPasswordType(context, "pin");
        Constant.setApplicationLockvalue(context, true);
        UnlockPinEntryView unlock = throughSplash(UnlockPinEntryView.class);
        // A wrong PIN shows a toast, keeps the screen open and starts nothing.
        enter(unlock, R.id.edtpin, "9999");
        click(unlock, R.id.btnunlock);
        assertEquals("Wrong PIN", ShadowToast.getTextOfLatestToast());
        assertFalse(unlock.isFinishing());
        assertNull(shadowOf(unlock).getNextStartedActivity());

        enter(unlock, R.id.edtpin, "1234");
        click(unlock, R.id.btnunlock);
        assertTrue(unlock.isFinishing());
        follow(unlock, MainActivity_New.class);
    }

    @Test
    public void patternIsSetThenAskedOnRestart() throws Exception {
        // LOCK_TYPE pattern makes the question screen lead to SetPattrenActivity instead of the
        // PIN screen.
        QuestionActivity question = Robolectric.buildActivity(QuestionActivity.class,
                new Intent(context, QuestionActivity.class).putExtra("LOCK_TYPE", "pattern")).setup().get();
        enter(question, R.id.edtanswer, "Rex");
        click(question, R.id.btndone);
        SetPattrenActivity setPattern = follow(question, SetPattrenActivity.class);
        // The first draw and button press record the pattern; the second pair confirms the same
        // pattern and saves it.
        draw(setPattern, L_SHAPE);
        click(setPattern, RIGHT_BUTTON);
        draw(setPattern, L_SHAPE);
        click(setPattern, RIGHT_BUTTON);
        assertEquals("pattern", Constant.getPasswordType(context));
        assertTrue(Constant.getApplicationLocvalue(context));
        // The expected value rebuilds the cells in drawing order, turns them into PatternUtils'
        // SHA-1 string, then applies hashSecret.
        List<PatternView.Cell> drawn = new ArrayList<>();
        for (int[] cell : L_SHAPE) {
            drawn.add(PatternView.Cell.of(cell[0], cell[1]));
        }
        assertEquals(Constant.hashSecret(context, PatternUtils.patternToSha1String(drawn)), Constant.getpassword_string(context));
        assertTrue(setPattern.isFinishing());
        follow(setPattern, MainActivity_New.class);

        UnlockPatternActivity unlock = throughSplash(UnlockPatternActivity.class);
        // A wrong pattern shows a retry message and leaves the screen open.
        draw(unlock, Z_SHAPE);
        assertEquals("Wrong pattern, please retry", ((TextView) unlock.findViewById(
                me.zhanghai.android.patternlock.R.id.pl_message_text)).getText().toString());
        assertFalse(unlock.isFinishing());
        // The right pattern alone finishes the screen, with no button press.
        draw(unlock, L_SHAPE);
        assertTrue(unlock.isFinishing());
        follow(unlock, MainActivity_New.class);
    }

    @Test
    public void forgotAsksTheQuestionOnBothLockScreens() {
        Constant.setforgot_pwdquestion(context, "What's the name of your favorite pet?");
        Constant.setforgot_pwdans(context, "Rex");
        Constant.setpassword_string(context, "1234");
        UnlockPinEntryView unlockPin = Robolectric.buildActivity(UnlockPinEntryView.class).setup().get();
        click(unlockPin, R.id.btnforgot);
        forgotAnswered("Max");
        assertEquals("Wrong answer", ShadowToast.getTextOfLatestToast());
        assertFalse(unlockPin.isFinishing());
        assertNull(shadowOf(unlockPin).getNextStartedActivity());

        UnlockPatternActivity unlockPattern = Robolectric.buildActivity(UnlockPatternActivity.class).setup().get();
        click(unlockPattern, RIGHT_BUTTON);
        AlertDialog dialog = forgotAnswered("rEX");
        assertEquals("What's the name of your favorite pet?",
                ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertTrue(unlockPattern.isFinishing());
        follow(unlockPattern, MainActivity_New.class);
    }

    @Test
    public void lockOffGoesStraightToTheMainScreen() throws Exception {
        Constant.setPasswordType(context, "pin");
        throughSplash(MainActivity_New.class);
    }

    @Test
    public void backTwiceWithTheLockOnClosesThroughThePatternScreen() {
        Constant.setApplicationLockvalue(context, true);
        MainActivity_New main = Robolectric.buildActivity(MainActivity_New.class).setup().get();
        main.onBackPressed();
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        Intent exit = shadowOf(main).getNextStartedActivity();
        assertEquals(UnlockPatternActivity.class.getName(), exit.getComponent().getClassName());
        assertTrue(exit.getBooleanExtra("EXIT", false));
        assertTrue(Robolectric.buildActivity(UnlockPatternActivity.class, exit).setup().get().isFinishing());
    }
}
