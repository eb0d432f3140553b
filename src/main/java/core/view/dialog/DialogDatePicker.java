/*
 * A dialog with three non-looping LoopView wheels for year, month and day that reports the picked
 * date through OnPositiveListener. onCreate wraps the dialog_date_picker layout in a white card,
 * fills the year wheel from 1900 through the current year and the month wheel with 01 to 12, and
 * starts every wheel on today's date. Turning the year or month wheel rebuilds the day wheel for
 * that month's length. Picks are kept as zero-based positions and turned into year, one-based
 * month and day only when the positive button is pressed.
 */
package core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.TextView;

import core.view.R;
import core.view.datetimepicker.LoopListener;
import core.view.datetimepicker.LoopView;
import core.view.utilities.DisplayUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class DialogDatePicker extends Dialog {

    private static final int DEFAULT_MIN_YEAR = 1900;

    private OnPositiveListener mOnPositiveListener;
    private OnNegativeListener onNegativeListener;

    private TextView mPositiveBtn;
    private TextView mNegativeBtn;

    private LoopView yearLoopView;
    private LoopView monthLoopView;
    private LoopView dayLoopView;

    /**
     * Zero-based wheel indices: yearPos counts from minYear, monthPos is a Calendar month with 0
     * for January, dayPos is the day of the month minus one.
     */
    private int yearPos = 0;
    private int monthPos = 0;
    private int dayPos = 0;

    private ArrayList<String> yearList = new ArrayList<>();
    private ArrayList<String> monthList = new ArrayList<>();

    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;
    private View mDialogView;

    private int minYear;
    private int maxYear;

    public DialogDatePicker(@NonNull Context context) {
        // The other constructor applies R.style.DialogUi whatever theme value it receives.
        this(context, 0);
    }

    public DialogDatePicker(@NonNull Context context, int themeResId) {
        super(context, R.style.DialogUi);
        init();
    }

    /**
     * Pads one-digit values with a leading zero, so 7 gives "07" and 12 gives "12".
     */
    private static String format2LenStr(int num) {
        return (num < 10) ? "0" + num : String.valueOf(num);
    }

    /**
     * The out animation gets its end listener later, in initListener.
     */
    private void init() {
        mAnimIn = AnimationLoader.getInAnimation(getContext());
        mAnimOut = AnimationLoader.getOutAnimation(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must come first, since initListener sets click handlers on the buttons it looks
        // up.
        initView();
        initListener();
    }

    private void initView() {
        CardView cardView = new CardView(getContext());
        cardView.setCardBackgroundColor(Color.WHITE);
        cardView.setCardElevation(10f);
        cardView.setUseCompatPadding(true);
        cardView.setRadius(6f);

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_date_picker, null);
        cardView.addView(contentView);
        setContentView(cardView);
        resizeDialog();

        minYear = DEFAULT_MIN_YEAR;
        // maxYear is exclusive, because initPickerViews lists maxYear - minYear years starting at
        // minYear, so the last entry is the current year.
        maxYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        // Needs minYear already set: yearPos is the current year minus 1900, which is the last
        // index of the year list.
        setSelectedDate();

        // The content view's message queue is where dismissal is posted after the out animation.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        TextView tvTitle = contentView.findViewById(R.id.dialog_title);
        tvTitle.setText("SET TANGGAL LAHIR");

        mPositiveBtn = contentView.findViewById(R.id.dialog_positif);
        mNegativeBtn = contentView.findViewById(R.id.dialog_negative);

        // Dialog.findViewById searches the content set above, so these lookups must follow
        // setContentView.
        yearLoopView = findViewById(R.id.picker_year);
        monthLoopView = findViewById(R.id.picker_month);
        dayLoopView = findViewById(R.id.picker_day);

        yearLoopView.setNotLoop();
        monthLoopView.setNotLoop();
        dayLoopView.setNotLoop();

        float textSize = 25;
        yearLoopView.setTextSize(textSize);
        monthLoopView.setTextSize(textSize);
        dayLoopView.setTextSize(textSize);

        yearLoopView = findViewById(R.id.picker_year);
        monthLoopView = findViewById(R.id.picker_month);
        dayLoopView = findViewById(R.id.picker_day);

        yearLoopView.setNotLoop();
        monthLoopView.setNotLoop();
        dayLoopView.setNotLoop();

        yearLoopView.setTextSize(textSize);
        monthLoopView.setTextSize(textSize);
        dayLoopView.setTextSize(textSize);

        // Month length depends on the year as well as the month, so both wheels rebuild the day
        // wheel on a new pick.
        yearLoopView.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                yearPos = item;
                initDayPickerView();
            }
        });

        monthLoopView.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                monthPos = item;
                initDayPickerView();
            }
        });

        // Picking a day only stores its index; the date is read back when the positive button is
        // pressed.
        dayLoopView.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                dayPos = item;
            }
        });

        // Both calls read the yearPos, monthPos and dayPos set by setSelectedDate.
        initPickerViews();
        initDayPickerView();
    }

    private void setSelectedDate() {
        Calendar calendar = Calendar.getInstance();
        yearPos = calendar.get(Calendar.YEAR) - minYear;
        monthPos = calendar.get(Calendar.MONTH);
        dayPos = calendar.get(Calendar.DATE) - 1;
    }

    private void initPickerViews() {
        int yearCount = maxYear - minYear;
        for (int i = 0; i < yearCount; i++) {
            yearList.add(format2LenStr(minYear + i));
        }
        for (int i = 0; i < 12; i++) {
            monthList.add(format2LenStr(i + 1));
        }
        yearLoopView.setArrayList(yearList);
        yearLoopView.setInitPosition(yearPos);
        monthLoopView.setArrayList(monthList);
        monthLoopView.setInitPosition(monthPos);
    }

    private void initDayPickerView() {
        // A fresh Calendar holds today's date; only year and month are replaced before its month
        // length is read.
        Calendar calendar = Calendar.getInstance();
        ArrayList<String> dayList = new ArrayList<>();
        calendar.set(Calendar.YEAR, minYear + yearPos);
        calendar.set(Calendar.MONTH, monthPos);
        // Today's date of the 29th to 31st would roll a shorter month over into the next one.
        calendar.set(Calendar.DATE, 1);

        // Example: February of a non-leap year gives 28, so a dayPos of 30 is reduced to 27 and
        // the list holds 01 to 28.
        int dayCount = calendar.getActualMaximum(Calendar.DATE);
        // A day past the end of a shorter month becomes its last day.
        dayPos = Math.min(dayPos, dayCount - 1);
        for (int i = 0; i < dayCount; i++) {
            dayList.add(format2LenStr(i + 1));
        }
        // A new list is handed over on every rebuild, so the day wheel never keeps entries from a
        // longer month.
        dayLoopView.setArrayList(dayList);
        dayLoopView.setInitPosition(dayPos);
    }

    private void resizeDialog() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Sets the dialog window to 90% of the screen width.
        lp.width = (int) (DisplayUtil.getScreenSize(getContext()).x * 0.9);
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting defers dismissal until the animation callback has returned.
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        callDismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void callDismiss() {
        // Calls Dialog.dismiss directly, reachable from the anonymous listener through this
        // method.
        super.dismiss();
    }

    private void initListener() {
        mPositiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the click does nothing, and the dialog is not dismissed here
                // either way. minYear is added to yearPos and one to the other two, so index 0 of
                // each wheel reports 1900, 1 and 1.
                if (mOnPositiveListener != null) {

                    int year = minYear + yearPos;
                    int month = monthPos + 1;
                    int day = dayPos + 1;

                    mOnPositiveListener.onCompleted(DialogDatePicker.this, year, month, day);
                }
            }
        });

        mNegativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onNegativeListener != null) {
                    onNegativeListener.onClick(DialogDatePicker.this);
                }
            }
        });

        initAnimListener();
    }

    /**
     * Returns this so the setter calls can be chained.
     */
    public DialogDatePicker setPositiveListener(OnPositiveListener listener) {
        mOnPositiveListener = listener;
        return this;
    }

    public DialogDatePicker setNegativeListener(OnNegativeListener listener) {
        onNegativeListener = listener;
        return this;
    }

    public interface OnPositiveListener {
        void onCompleted(DialogDatePicker dateDialog, int year, int month, int day);
    }

    public interface OnNegativeListener {
        void onClick(DialogDatePicker dateDialog);
    }

}
