/*
 * Binds four switches and a seconds wheel to values stored through Constant, and writes each
 * change as it happens. Turning the lock switch on only opens a PIN-or-pattern choice that
 * launches QuestionActivity. onResume then resets the switch from the stored value, so it reads on
 * only once a lock has really been saved. Back reopens MainActivity_New so it picks up the
 * changes.
 */
package weltarel.photo.video.gallery.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.Switch;

import weltarel.photo.video.gallery.HidePhoto.widget.OnWheelChangedListener;
import weltarel.photo.video.gallery.HidePhoto.widget.OnWheelClickedListener;
import weltarel.photo.video.gallery.HidePhoto.widget.WheelView;
import weltarel.photo.video.gallery.HidePhoto.widget.adapters.ArrayWheelAdapter;
import weltarel.photo.video.gallery.Pattern.QuestionActivity;
import weltarel.photo.video.gallery.R;

/**
 * Settings: the app lock, the slideshow entry and its interval, the vault's drawer row and the
 * selection sound.
 */
public class Setting_Activity extends AppCompatActivity {

    private Switch switch_lock, switch_slideshow, switch_vault, switch_sound;
    private WheelView wheel_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ScreenToolbar.setUp(this, "Settings");

        switch_lock = (Switch) findViewById(R.id.switch_lock);
        switch_slideshow = (Switch) findViewById(R.id.switch_slideshow);
        switch_vault = (Switch) findViewById(R.id.switch_vault);
        switch_sound = (Switch) findViewById(R.id.switch_sound);
        wheel_time = (WheelView) findViewById(R.id.wheel_time);

        // These switches get their stored state before any listener is attached, so these
        // setChecked calls write nothing back.
        switch_slideshow.setChecked(Constant.getslideshow(Setting_Activity.this));
        switch_vault.setChecked(Constant.getphotovault(Setting_Activity.this));
        switch_sound.setChecked(Constant.getsound(Setting_Activity.this));

        // The lock is stored on only once a PIN or pattern has been set; turning it off stores it
        // off at once.
        switch_lock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Off is stored at once. On, while a lock is already stored, does nothing; this is
                // what happens when the setChecked call in onResume fires this listener.
                if (!isChecked) {
                    Constant.setApplicationLockvalue(Setting_Activity.this, false);
                } else if (!Constant.getApplicationLocvalue(Setting_Activity.this)) {
                    // The stored value stays false here. The switch stays on only until the dialog
                    // is cancelled or onResume reads the store again.
                    chooseLockType();
                }
            }
        });
        switch_slideshow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Constant.setslideshow(Setting_Activity.this, isChecked);
            }
        });
        switch_vault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Constant.setphotovault(Setting_Activity.this, isChecked);
            }
        });
        switch_sound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Constant.setsound(Setting_Activity.this, isChecked);
            }
        });

        wheel_time.setViewAdapter(new ArrayWheelAdapter(this, new String[]{"1 sec", "2 sec", "3 sec", "4 sec"}));
        // The stored time is in seconds, 1 to 4; 0 means none chosen, which the slideshow plays
        // as 2 seconds.
        int time_value = Constant.gettime(Setting_Activity.this);
        // The wheel index is the number of seconds minus one. A stored 3 selects item 2 ("3 sec"),
        // and a stored 0 selects item 1 ("2 sec").
        wheel_time.setCurrentItem(time_value == 0 ? 1 : time_value - 1);
        wheel_time.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // newValue + 1 is saved, so item 0 stores 1 second. This runs for every change
                // while the wheel moves.
                Constant.settime(Setting_Activity.this, newValue + 1);
            }
        });
        wheel_time.addClickingListener(new OnWheelClickedListener() {
            @Override
            public void onItemClicked(WheelView wheel, int itemIndex) {
                // Tapping an item selects it, as if the wheel had been scrolled there.
                wheel.setCurrentItem(itemIndex);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the lock set-up, the switch shows whether a lock was really set.
        switch_lock.setChecked(Constant.getApplicationLocvalue(Setting_Activity.this));
    }

    @Override
    public void onBackPressed() {
        // Back brings the main screen back rebuilt, so its drawer follows the vault switch.
        super.onBackPressed();
        Intent intent = new Intent(this, MainActivity_New.class);
        // super.onBackPressed has already finished this screen. CLEAR_TOP then brings
        // MainActivity_New forward and clears any activities above it in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void chooseLockType() {
        new AlertDialog.Builder(Setting_Activity.this)
                .setTitle("Lock with")
                .setItems(new String[]{"PIN", "Pattern"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Setting_Activity.this, QuestionActivity.class);
                        // which is the index of the tapped row: 0 sends "pin" and 1 sends
                        // "pattern".
                        intent.putExtra("LOCK_TYPE", which == 0 ? "pin" : "pattern");
                        startActivity(intent);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Dismissing the dialog without a choice turns the switch back off. Its
                        // listener then stores false, which is the unchanged stored value.
                        switch_lock.setChecked(false);
                    }
                })
                .show();
    }
}
