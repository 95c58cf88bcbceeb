package weltarel.photo.video.gallery.Pattern;

import android.content.Intent;

import java.util.List;

import me.zhanghai.android.patternlock.PatternUtils;
import me.zhanghai.android.patternlock.PatternView;
import me.zhanghai.android.patternlock.SetPatternActivity;
import weltarel.photo.video.gallery.activity.Constant;
import weltarel.photo.video.gallery.activity.MainActivity_New;

/**
 * Sets the pattern lock. The library has the pattern drawn twice and calls onSetPattern only when
 * both match; the pattern is stored as its SHA-1 string, with the lock type "pattern" and the lock
 * on.
 */
public class SetPattrenActivity extends SetPatternActivity {

    @Override
    protected void onSetPattern(List<PatternView.Cell> pattern) {
        // Only this string is stored, never the cells; both stored password fields get the same
        // value.
        String pattern_sha1 = PatternUtils.patternToSha1String(pattern);
        Constant.setpassword_string(SetPattrenActivity.this, pattern_sha1);
        Constant.setconfirm_password_string(SetPattrenActivity.this, pattern_sha1);
        Constant.setPasswordType(SetPattrenActivity.this, "pattern");
        Constant.setApplicationLockvalue(SetPattrenActivity.this, true);
        Intent intent = new Intent(SetPattrenActivity.this, MainActivity_New.class);
        // Clears activities above an existing main screen, so back does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
