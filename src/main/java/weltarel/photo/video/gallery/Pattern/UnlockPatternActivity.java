package weltarel.photo.video.gallery.Pattern;

import android.content.Intent;
import android.os.Bundle;

import java.util.List;

import me.zhanghai.android.patternlock.ConfirmPatternActivity;
import me.zhanghai.android.patternlock.PatternUtils;
import me.zhanghai.android.patternlock.PatternView;
import weltarel.photo.video.gallery.activity.Constant;
import weltarel.photo.video.gallery.activity.MainActivity_New;

/**
 * Pattern lock screen: the saved pattern opens the main screen, a wrong one is refused by the
 * library's message, "forgot" asks the recovery question. Started with EXIT true (the main
 * screen's second back), it finishes at once, so the app closes.
 */
public class UnlockPatternActivity extends ConfirmPatternActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The library's onCreate has already run; finishing here closes the screen before it
        // shows.
        if (getIntent().getBooleanExtra("EXIT", false)) {
            finish();
        }
    }

    @Override
    protected boolean isPatternCorrect(List<PatternView.Cell> pattern) {
        // The drawn pattern is turned into the same SHA-1 string and hashed before it is compared
        // with the stored value.
        return Constant.hashSecret(UnlockPatternActivity.this, PatternUtils.patternToSha1String(pattern)).equals(Constant.getpassword_string(UnlockPatternActivity.this));
    }

    @Override
    protected void onConfirmed() {
        startActivity(new Intent(UnlockPatternActivity.this, MainActivity_New.class));
        // Finishing keeps back on the main screen from returning to the lock.
        finish();
    }

    @Override
    protected void onForgotPassword() {
        ForgotPassword.show(UnlockPatternActivity.this);
    }
}
