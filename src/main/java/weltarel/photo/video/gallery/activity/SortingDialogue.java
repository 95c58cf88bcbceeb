/*
 * Shows a dialog where the user picks a sort key (file name or last-modified time) and a
 * direction, then sorts the given list of file paths in place and hands it back through the
 * callback. The constructor seeds both stored choices with defaults, ShowSortingDialogue
 * pre-checks the radio buttons from the stored values, and pressing Select passes the checked
 * buttons' labels to Sorting. Sorting matches those labels against the fixed strings "Name", "Last
 * modifyDate", "Asending" and "Desending", so the layout's button texts decide which branch runs.
 * Both labels are then saved as the stored choices for the next dialog.
 */
package weltarel.photo.video.gallery.activity;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import weltarel.photo.video.gallery.R;

public class SortingDialogue {
    Activity activity;
    SortingCallBack photoSortingCallBack;
    /**
     * Keys under which the chosen sort key and direction are stored through
     * LoginPreferenceManager.
     */
    public static String SortingName = "Nameofsorting";
    public static String SortingType = "Typeofsorting";
    /**
     * The constructor replaces this with the caller's own list object, so sorting reorders the
     * caller's list and the callback receives that same object.
     */
    ArrayList<String> pathlist = new ArrayList<>();


    public SortingDialogue(Activity act, ArrayList<String> pathlist, SortingCallBack photoSortingCallBack) {
        this.activity = act;
        this.pathlist = pathlist;
        this.photoSortingCallBack = photoSortingCallBack;
        // Defaults are stored before the dialog runs, so the equalsIgnoreCase calls on stored
        // values in ShowSortingDialogue have a value to work on.
        IntializePreferene();
    }

    public void ShowSortingDialogue() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(new ContextThemeWrapper(activity, R.style.Dialogue));
        builder.title("Sorting");


        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.sorting_photoliast, null);
        builder.customView(view, true);

        final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.myRadioGroup);
        RadioButton lastmodified_radio = (RadioButton) view.findViewById(R.id.lastmodified);
        RadioButton name_radio = (RadioButton) view.findViewById(R.id.name);
        // The stored label picks which button starts checked; a value matching neither label
        // leaves the group as the layout defines it.
        if (LoginPreferenceManager.GetStringData(activity, SortingName).equalsIgnoreCase("Name")) {
            name_radio.setChecked(true);
        } else if (LoginPreferenceManager.GetStringData(activity, SortingName).equalsIgnoreCase("Last modifyDate")) {
            lastmodified_radio.setChecked(true);
        }


        final RadioGroup mySortGroup = (RadioGroup) view.findViewById(R.id.mySortGroup);
        final RadioButton ascending = (RadioButton) view.findViewById(R.id.ascending);
        RadioButton descending = (RadioButton) view.findViewById(R.id.descending);

        if (LoginPreferenceManager.GetStringData(activity, SortingType).equalsIgnoreCase("Asending")) {
            ascending.setChecked(true);
        } else if (LoginPreferenceManager.GetStringData(activity, SortingType).equalsIgnoreCase("Desending")) {
            descending.setChecked(true);
        }


        builder.positiveText("Select");
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // The checked buttons are found by id, but the sort choice passed on is each
                // button's visible text, not its id.
                RadioButton radioButton = (RadioButton) radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                RadioButton sortRadioButton = (RadioButton) mySortGroup.findViewById(mySortGroup.getCheckedRadioButtonId());

                String NameOfSorting = radioButton.getText().toString();

                String TypeOfSorting = sortRadioButton.getText().toString();
                Sorting(NameOfSorting, TypeOfSorting);
            }
        });

        builder.show();
    }


    /**
     * Picks a comparator from the label pair, ignoring case: for example "name" with "DESENDING"
     * selects NameDescending. An empty list is not sorted and the callback is not called, and a
     * pair matching no branch sorts nothing, yet in both cases the labels are still saved.
     */
    public void Sorting(String NameOfSorting, String TypeofSorting) {
        try {
            if (NameOfSorting.equalsIgnoreCase("Name") && TypeofSorting.equalsIgnoreCase("Asending")) {

                if (pathlist.size() > 0 && pathlist != null) {
                    Collections.sort(pathlist, new NameAscending());

                    photoSortingCallBack.Sorting(pathlist);
                }
            } else if (NameOfSorting.equalsIgnoreCase("Name") && TypeofSorting.equalsIgnoreCase("Desending")) {
                if (pathlist.size() > 0 && pathlist != null) {
                    Collections.sort(pathlist, new NameDescending());
                    photoSortingCallBack.Sorting(pathlist);
                }
            } else if (NameOfSorting.equalsIgnoreCase("Last modifyDate") && TypeofSorting.equalsIgnoreCase("Asending")) {

                if (pathlist.size() > 0 && pathlist != null) {
                    Collections.sort(pathlist, new DateAscending());
                    photoSortingCallBack.Sorting(pathlist);
                }
            } else if (NameOfSorting.equalsIgnoreCase("Last modifyDate") && TypeofSorting.equalsIgnoreCase("Desending")) {

                if (pathlist.size() > 0 && pathlist != null) {
                    Collections.sort(pathlist, new DateDescending());
                    photoSortingCallBack.Sorting(pathlist);
                }
            }
            // Saving after sorting makes the next ShowSortingDialogue pre-check these same
            // buttons.
            LoginPreferenceManager.SaveStringData(activity, SortingName, NameOfSorting);
            LoginPreferenceManager.SaveStringData(activity, SortingType, TypeofSorting);
        } catch (Exception e) {

        }
    }

    /**
     * Writes "Name" and "Asending" only for keys where GetStringData gives null, so a choice saved
     * earlier is kept.
     */
    public void IntializePreferene() {
        if (LoginPreferenceManager.GetStringData(activity, SortingName) == null) {
            LoginPreferenceManager.SaveStringData(activity, SortingName, "Name");
        }
        if (LoginPreferenceManager.GetStringData(activity, SortingType) == null) {
            LoginPreferenceManager.SaveStringData(activity, SortingType, "Asending");
        }
    }


    /**
     * Reads the arguments in swapped order so later-modified files come first: with lhs modified
     * at 100 and rhs at 200, Date(200) is compared to Date(100), giving a positive result and
     * placing rhs first. A missing file has lastModified 0 and sorts as the oldest.
     */
    class DateDescending implements Comparator<String> {

        @Override
        public int compare(String lhs, String rhs) {
            Date lhs_date = new Date(new File(rhs).lastModified());
            Date rhs_date = new Date(new File(lhs).lastModified());
            return lhs_date.compareTo(rhs_date);
        }
    }

    class DateAscending implements Comparator<String> {

        @Override
        public int compare(String lhs, String rhs) {
            // Natural order of modification times, oldest first.
            Date lhs_date = new Date(new File(lhs).lastModified());
            Date rhs_date = new Date(new File(rhs).lastModified());
            return lhs_date.compareTo(rhs_date);
        }
    }

    /**
     * Only the last path component is compared, ignoring case, so folders play no part: "b/A.jpg"
     * comes before "a/b.jpg".
     */
    class NameAscending implements Comparator<String> {

        @Override
        public int compare(String lhs, String rhs) {
            String name_lhs = new File(lhs).getName();
            String name_rhs = new File(rhs).getName();
            return name_lhs.compareToIgnoreCase(name_rhs);
        }
    }

    class NameDescending implements Comparator<String> {

        @Override
        public int compare(String first, String second) {
            // Arguments are swapped, which reverses the order of NameAscending to Z before A.
            String s1 = new File(second).getName();
            String s2 = new File(first).getName();
            return s1.compareToIgnoreCase(s2);
        }
    }
}
