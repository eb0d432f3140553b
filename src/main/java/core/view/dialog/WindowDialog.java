/*
 * Builds a configurable dialog through chained setters that only store values: title, message,
 * button labels and listeners, list data and a type code. Nothing is inflated until onCreate,
 * which uses the type code to pick a content layout, an icon and a screen-width fraction, places
 * that layout inside a shared main layout wrapped in a white CardView, and wires the buttons.
 * onStart can play an enter animation. dismis either dismisses at once or plays the exit
 * animation, whose end callback posts the real dismissal. A button with no listener dismisses the
 * dialog, while the list type dismisses after reporting the tapped row.
 */
package core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import core.view.R;
import core.view.utilities.DisplayUtil;

import java.util.List;
import java.util.Objects;

/**
 * Each public setter returns this so calls can be chained, and the constructor turns off
 * cancel-on-touch-outside for every instance.
 */
public class WindowDialog extends Dialog {


    /**
     * The window's content frame, which holds the card; both animations run on it and the deferred
     * dismissal is posted to it. It stays null until initView runs.
     */
    private View mDialogView;
    private TextView mTitleTv;
    private TextView mMessageTv;
    private CharSequence mTitle;
    private CharSequence mMessage;
    private CharSequence mPositiveText;
    private CharSequence mNegativeText;
    private CharSequence mNeutralText;
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;
    private TextView mPositiveBtn;
    private TextView mNegativeBtn;
    private TextView mNeutralBtn;
    /**
     * Divider views in the button row; setLayoutAction decides their visibility from which of the
     * three button texts are non-null.
     */
    private View line, sparator1, sparator2;
    private TextInputLayout input;
    private ProgressBar progressBar;
    private CharSequence mHint;
    /**
     * The default makes the field numeric with masked digits, but setContentDialog applies it only
     * when a hint has been set.
     */
    private int inputType= InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
    private View mainView, contentView;
    /**
     * Animations are off by default, so dismis goes straight to Dialog.dismiss.
     */
    private boolean mIsShowAnim = false;

    /**
     * Fraction of the screen width given to the window, either 0.7 or 0.9 as set by
     * createDialogView, and read once by resizeDialog.
     */
    private double size;
    /**
     * CardView.setRadius takes pixels, so the card corners are DEFAULT_RADIUS + 4 = 10 px at every
     * screen density.
     */
    private static final int DEFAULT_RADIUS = 6;

    private OnPositiveListener mOnPositiveListener;
    private OnNegativeListener onNegativeListener;
    private OnNeutralListener onNeutralListener;
    private OnListItemClick onListItemClick;
    /**
     * Index of the list row whose image is enabled. It defaults to 0, so the first row is marked
     * unless setSelectedItemList is called, and it is overwritten when a row is clicked.
     */
    private int selectedPosition;
    private CharSequence addNewItemText;
    private OnAddNewItemClick onAddNewItemClick;

    /**
     * mDialogType defaults to 0, which matches no constant, so createDialogView falls to its final
     * branch: message layout, info icon and 0.7 width.
     */
    private int imgRes, mDialogType;

    /**
     * createDialogView reads these codes. DIALOG_TYPE_LIST is the only code that also changes
     * behaviour, because it makes setContentDialog build the list.
     */
    public static final int DIALOG_TYPE_HELP = 1;
    public static final int DIALOG_TYPE_CONFIRM = 2;
    public static final int DIALOG_TYPE_LOADING = 3;
    public static final int DIALOG_TYPE_SUCCESS = 4;
    public static final int DIALOG_TYPE_ERROR = 5;
    public static final int DIALOG_TYPE_FAILURE = 6;
    public static final int DIALOG_TYPE_LIST = 7;
    public static final int DIALOG_TYPE_MAP = 8;
    public static final int DIALOG_TYPE_TOKEN = 9;

    public interface OnPositiveListener {
        void onClick(WindowDialog dialog);
    }

    public interface OnNegativeListener {
        void onClick(WindowDialog dialog);
    }

    public interface OnNeutralListener {
        void onClick(WindowDialog dialog);
    }


    /**
     * Called with the clicked row view and its position, before the dialog is dismissed.
     */
    public interface OnListItemClick {
        public void onItemClicked(View v, int position);

    }

    public interface OnAddNewItemClick {
        public void onAddItemClicked();

    }

    public WindowDialog(@NonNull Context context) {
        this(context, 0);
    }

    /**
     * The theme argument is not passed on, so the DialogUi style is always used. The default
     * animations are loaded here so they exist before onStart.
     */
    public WindowDialog(@NonNull Context context, int theme) {
        super(context, R.style.DialogUi);
        init();
        setCanceledOnTouchOutside(false);
    }

    /**
     * Gives the dialog an enter and an exit animation even when setAnimationIn or setAnimationOut
     * is never called.
     */
    private void init() {
        mAnimIn = AnimationLoader.getInAnimation(getContext());
        mAnimOut = AnimationLoader.getOutAnimation(getContext());
    }

    /**
     * Returns the inflated type-specific layout. It is null until onCreate has run, which is on
     * the first show.
     */
    public View getView(){
        return contentView;
    }


    /**
     * Example: DIALOG_TYPE_LIST picks dialog_content_list, the check icon and 0.9, so on a screen
     * 1080 px wide resizeDialog later makes the window 972 px wide. Any unknown code gets the same
     * layout, icon and width as DIALOG_TYPE_CONFIRM.
     */
    private void  createDialogView() {
            int layout;
            if (mDialogType == DIALOG_TYPE_LOADING) {
                layout = R.layout.dialog_content_progress;
                imgRes = R.drawable.ic_dialog_info;
                size = 0.7;
            } else if (mDialogType == DIALOG_TYPE_SUCCESS) {
                layout = R.layout.dialog_content_message;
                imgRes = R.drawable.ic_dialog_check;
                size = 0.7;
            } else if (mDialogType == DIALOG_TYPE_ERROR) {
                layout = R.layout.dialog_content_message;
                imgRes = R.drawable.ic_dialog_exclamation;
                size = 0.7;
            } else if (mDialogType == DIALOG_TYPE_HELP) {
                layout = R.layout.dialog_content_message;
                imgRes = R.drawable.ic_dialog_question;
                size = 0.7;
            } else if (mDialogType == DIALOG_TYPE_FAILURE) {
                layout = R.layout.dialog_content_message;
                imgRes = R.drawable.ic_dialog_exclamation;
                size = 0.7;
            } else if (mDialogType == DIALOG_TYPE_CONFIRM) {
                layout = R.layout.dialog_content_message;
                imgRes = R.drawable.ic_dialog_info;
                size = 0.7;
            } else if (mDialogType == DIALOG_TYPE_LIST) {
                layout = R.layout.dialog_content_list;
                imgRes = R.drawable.ic_dialog_check;
                size = 0.9;
            }  else if (mDialogType == DIALOG_TYPE_MAP) {
                layout = R.layout.dialog_content_message;
                imgRes = R.drawable.ic_dialog_check;
                size = 0.9;
            }else if (mDialogType == DIALOG_TYPE_TOKEN) {
                layout = R.layout.dialog_content_token;
                imgRes = R.drawable.ic_dialog_info;
                size = 0.7;
            } else {
                layout = R.layout.dialog_content_message;
                imgRes = R.drawable.ic_dialog_info;
                size = 0.7;
            }

            LayoutInflater inflater = LayoutInflater.from(getContext());
            // dialog_main is inflated with no parent, so it takes its size only from the card it
            // is later added to.
            setView(inflater, inflater.inflate(R.layout.dialog_main, null), layout);

    }

    private WindowDialog setView(LayoutInflater inflater, View viewDialog, int layoutRes) {

        // The content layout is also inflated with no parent; the container gives it full width
        // and wrap-content height below.
        contentView = inflater.inflate(layoutRes, null);

        // A view can have only one parent, so a main view that is already attached is detached
        // first; otherwise the card's addView would throw IllegalStateException.
        if (viewDialog.getParent() != null && viewDialog.getParent() instanceof ViewGroup) {

            ViewGroup viewGroup = (ViewGroup) viewDialog.getParent();
            viewGroup.removeView(viewDialog);
        }
        RelativeLayout container = viewDialog.findViewById(R.id.dialog_content);
        RelativeLayout.LayoutParams containerLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        container.addView(contentView, containerLayoutParams);
        this.mainView = viewDialog;
        return this;
    }


    /**
     * Order matters: createDialogView picks the layout and width factor, initView inflates into the
     * card and finds the buttons, initListener needs those buttons, and resizeDialog needs the
     * window that setContentView prepared. All setters must therefore be called before show().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createDialogView();
        initView();
        initListener();
        resizeDialog(size);
    }

    private void initView() {

        // Elevation and compat padding are set before the main view is added, and the card, not
        // mainView, becomes the window content.
        CardView card = new CardView(getContext());
        card.setCardBackgroundColor(Color.WHITE);
        card.setCardElevation(4);
        card.setUseCompatPadding(true);
        card.setRadius(DEFAULT_RADIUS + 4);
        card.addView(mainView);
        setContentView(card);

        // android.R.id.content is the frame that holds the card, so animating it moves the whole
        // card.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        // All lookups go through mainView, so these ids must exist in dialog_main; the icon lookup
        // below has no null check.
        mTitleTv = mainView.findViewById(R.id.dialog_title);

        mPositiveBtn = mainView.findViewById(R.id.dialog_positif);
        mNegativeBtn = mainView.findViewById(R.id.dialog_negative);
        mNeutralBtn = mainView.findViewById(R.id.dialog_neutral);
        line = mainView.findViewById(R.id.dialog_line);
        sparator1 = mainView.findViewById(R.id.dialog_sparator1);
        sparator2 = mainView.findViewById(R.id.dialog_sparator2);

        ((ImageView)mainView.findViewById(R.id.dialog_ikon)).setImageResource(imgRes);

        if (mTitleTv != null) {
            mTitleTv.setText(mTitle);
        }


        setLayoutAction();
        setContentDialog();

    }

    /**
     * A button is shown only when its text is non-null. A listener registered without a label
     * therefore leaves its button hidden.
     */
    private void setLayoutAction() {

        if (mPositiveText!=null && mPositiveBtn != null) {
            mPositiveBtn.setVisibility(View.VISIBLE);
            mPositiveBtn.setText(mPositiveText);
        } else {
            if (mPositiveBtn != null) {
                mPositiveBtn.setVisibility(View.GONE);
            }
        }

        if (mNegativeText!=null && mNegativeBtn != null) {
            mNegativeBtn.setVisibility(View.VISIBLE);
            mNegativeBtn.setText(mNegativeText);
        } else {
            if (mNegativeBtn != null) {
                mNegativeBtn.setVisibility(View.GONE);
            }
        }

        if (mNeutralText!=null && mNeutralBtn != null) {
            mNeutralBtn.setVisibility(View.VISIBLE);
            mNeutralBtn.setText(mNeutralText);
        } else {
            if (mNeutralBtn != null) {
                mNeutralBtn.setVisibility(View.GONE);
            }
        }
        // The eight branches cover every null and non-null mix of the three texts. With no
        // buttons, all dividers are hidden. With one button, only line shows. With two buttons,
        // line and sparator2 show. With all three, all dividers show.
        if (mPositiveText==null && mNegativeText==null && mNeutralText==null) {
            if (line != null) line.setVisibility(View.GONE);
            if (sparator1 != null) sparator1.setVisibility(View.GONE);
            if (sparator2 != null) sparator2.setVisibility(View.GONE);
        }else if (mPositiveText==null && mNegativeText==null && mNeutralText!=null) {
            if (line != null) line.setVisibility(View.VISIBLE);
            if (sparator1 != null) sparator1.setVisibility(View.GONE);
            if (sparator2 != null) sparator2.setVisibility(View.GONE);
        }
        else if (mPositiveText!=null && mNegativeText==null && mNeutralText!=null) {
            if (line != null) line.setVisibility(View.VISIBLE);
            if (sparator1 != null) sparator1.setVisibility(View.GONE);
            if (sparator2 != null) sparator2.setVisibility(View.VISIBLE);
        }
        else if (mPositiveText!=null && mNegativeText==null && mNeutralText==null) {
            if (line != null) line.setVisibility(View.VISIBLE);
            if (sparator1 != null) sparator1.setVisibility(View.GONE);
            if (sparator2 != null) sparator2.setVisibility(View.GONE);
        }
        else if (mPositiveText==null && mNegativeText!=null && mNeutralText==null) {
            if (line != null) line.setVisibility(View.VISIBLE);
            if (sparator1 != null) sparator1.setVisibility(View.GONE);
            if (sparator2 != null) sparator2.setVisibility(View.GONE);
        }
        else if (mPositiveText==null && mNegativeText!=null && mNeutralText!=null) {
            if (line != null) line.setVisibility(View.VISIBLE);
            if (sparator1 != null) sparator1.setVisibility(View.GONE);
            if (sparator2 != null) sparator2.setVisibility(View.VISIBLE);
        }
        else if (mPositiveText!=null && mNegativeText!=null && mNeutralText==null) {
            if (line != null) line.setVisibility(View.VISIBLE);
            if (sparator1 != null) sparator1.setVisibility(View.GONE);
            if (sparator2 != null) sparator2.setVisibility(View.VISIBLE);
        }
        else {
            if (line != null) line.setVisibility(View.VISIBLE);
            if (sparator1 != null) sparator1.setVisibility(View.VISIBLE);
            if (sparator2 != null) sparator2.setVisibility(View.VISIBLE);
        }


    }

    /**
     * The message is set only when both the view and the text exist; otherwise the layout's own
     * text stays.
     */
    private void setContentDialog() {
        mMessageTv = contentView.findViewById(R.id.dialog_text_message);
        if (mMessageTv != null && mMessage!=null) {
            mMessageTv.setText(mMessage);
        }
        input = contentView.findViewById(R.id.dialog_input);

        if (input!=null){
            // Without a hint, the layout's own input type is kept and the inputType field is
            // ignored.
            if(mHint!=null){
                input.getEditText().setInputType(inputType);
                input.setHint(mHint);
             }
            Objects.requireNonNull(input.getEditText()).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The error clears on the first typed character. Deleting back to empty does
                    // not restore it; only the next positive click does.
                    if (s.length() > 0) {
                        input.setError(null);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        }
        // Reads the list and callback stored by setList, so setList must be called before show for
        // this type.
        if (mDialogType==DIALOG_TYPE_LIST) {
            createList();
        }

    }

    private List<String> stringList;

    private void createList() {

        ListView listView = contentView.findViewById(R.id.dialog_list_view);
        // Rows are drawn by the override below, which reads stringList directly, so the adapter's
        // own binding of the text id is not used.
        final ArrayAdapter arrayAdapter = new ArrayAdapter<String>(getContext().getApplicationContext(), R.layout.item_dialog_list, R.id.txt_item_dialog_list, stringList) {

            @Override
            public
            @NonNull
            View getView(int position, View convertView, @NonNull ViewGroup parent) {

                View vi = convertView;
                // A recycled row is reused. Only a new row is inflated, with no parent.
                if (vi == null)
                    vi = ((LayoutInflater) getContext().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                            inflate(R.layout.item_dialog_list, null);
                TextView textView = vi.findViewById(R.id.txt_item_dialog_list);
                textView.setText(stringList.get(position));
                ImageView imageView = vi.findViewById(R.id.img_button_dialog);
                // Only the row at selectedPosition has its image enabled, and notifyDataSetChanged
                // after a click redraws every row against the new index.
                imageView.setEnabled(position == selectedPosition);
                vi.setTag(position);
                vi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag holds the row's position, set just above. The selection is
                        // stored first, then the callback runs, then the rows refresh and the
                        // dialog closes, with the exit animation if enabled.
                        selectedPosition = (int) v.getTag();
                        onListItemClick.onItemClicked(v, (int) v.getTag());
                        notifyDataSetChanged();
                        dismis();
                    }
                });
                return vi;
            }


        };

        listView.setAdapter(arrayAdapter);
        // With more than six rows, the list height is capped at 5.6 times the first row's
        // unconstrained measured height. Example: a row 48 px high gives (int)(48 * 5.6) = 268 px.
        // With six rows or fewer, the list keeps its layout height.
        if (arrayAdapter.getCount() > 6) {
            View item = arrayAdapter.getView(0, null, listView);
            item.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, (int)(item.getMeasuredHeight() * 5.6));
            listView.setLayoutParams(param);
            // Scrolls when the preselected row lies wholly or partly below the capped height; rows 0
            // to 4 are already visible.
            if (selectedPosition>4){
                listView.smoothScrollToPosition(selectedPosition);
            }
        }

        // The add-new row is shown only when its text is non-null. Clicking it calls the callback
        // and then dismisses the dialog.
        LinearLayout item_add_new = contentView.findViewById(R.id.item_add_new);
        if (addNewItemText != null) {
            item_add_new.setVisibility(View.VISIBLE);
            TextView txt_item_new = contentView.findViewById(R.id.txt_add_new);
            txt_item_new.setText(addNewItemText);
            item_add_new.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAddNewItemClick.onAddItemClicked();
                    dismis();
                }
            });
        } else {
            item_add_new.setVisibility(View.GONE);
        }


    }

    /**
     * Only the width is changed. Example: a screen 720 px wide with size 0.7 gives (int)504.0 =
     * 504 px. The height stays as the window attributes had it.
     */
    private void resizeDialog(double size) {

        final Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        Point screenSize = DisplayUtil.getScreenSize(getContext());
        wlp.width = (int) (screenSize.x * (size));
        window.setAttributes(wlp);

    }

    /**
     * onStart runs on every show, so the enter animation plays each time. The exit listener is
     * attached again to whatever mAnimOut currently holds.
     */
    @Override
    protected void onStart() {
        super.onStart();
        startWithAnimation(mIsShowAnim);
        initAnimListener();
    }

    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting makes the dismissal run in a later turn of the view's message queue
                // rather than inside the animation callback.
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

    private void startWithAnimation(boolean animate) {
        if (animate)
            mDialogView.startAnimation(mAnimIn);
    }

    /**
     * With animation enabled, the dialog stays open until the exit animation ends and its listener
     * calls callDismiss.
     */
    private void dismissWithAnimation(boolean animate) {
        if (animate) {
            mDialogView.startAnimation(mAnimOut);
        } else {
            super.dismiss();
        }
    }

    /**
     * Lets the posted Runnable reach Dialog.dismiss without going back through dismis, which would
     * start the exit animation again.
     */
    private void callDismiss() {
        super.dismiss();
    }

    /**
     * Needs all three buttons found by initView. A button that has a listener does not dismiss the
     * dialog itself, so the listener must call dismis when it wants to close.
     */
    private void initListener() {
        mPositiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveListener != null) {
                    // An empty input blocks the positive listener and shows the hint followed by a
                    // fixed suffix as the error, or the suffix alone without a hint.
                    if (input!=null && TextUtils.isEmpty(Objects.requireNonNull(input.getEditText()).getText().toString())) {
                        input.setError(mHint == null ? "Wajib diisi" : mHint + " wajib diisi");
                        return;
                    }
                    mOnPositiveListener.onClick(WindowDialog.this);
                } else {
                    dismis();
                }
            }
        });
        mNegativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onNegativeListener != null) {
                    onNegativeListener.onClick(WindowDialog.this);
                } else {
                    dismis();
                }
            }
        });

        mNeutralBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onNeutralListener != null) {
                    onNeutralListener.onClick(WindowDialog.this);
                } else {
                    dismis();
                }
            }
        });
    }

    /**
     * Read only in onCreate, so a change after the first show has no effect on the layout.
     */
    public WindowDialog setDialogType(int type) {
        mDialogType = type;
        return this;
    }

    public WindowDialog setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    public WindowDialog setTitleDialog(String title) {
        mTitle = title;
        return this;
    }


    public WindowDialog setMessageDialog(String message) {
        mMessage = message;
        return this;
    }

    /**
     * A non-null hint also turns on inputType for the field and is put in front of the
     * required-field error text.
     */
    public WindowDialog setHint(String hint){
        mHint = hint;
        return this;
    }

    /**
     * Takes effect only when a hint is set, because setContentDialog applies it only in that case.
     */
    public WindowDialog setInputType(int type){
        inputType = type;
        return this;
    }

    /**
     * Stores the list reference, which is read when the list is built and again each time a row is
     * drawn.
     */
    public WindowDialog setList(List<String> data, OnListItemClick listener) {
        stringList = data;
        onListItemClick = listener;
        return this;
    }

    /**
     * Preselects a row. With more than six rows and a position above 4, the list also scrolls to
     * it when built.
     */
    public WindowDialog setSelectedItemList(int position){
        selectedPosition = position;
        return this;
    }

    /**
     * A null text hides the add-new row.
     */
    public WindowDialog setAddNewItem(String text, OnAddNewItemClick listener){
        addNewItemText = text;
        onAddNewItemClick = listener;
        return this;
    }

    /**
     * The text decides whether the button is visible at all, so a null text hides it even when a
     * listener is given.
     */
    public WindowDialog setPositiveListener(CharSequence text,OnPositiveListener listener) {
        mPositiveText = text;
        return setPositiveListener(listener);
    }

    /**
     * Changes only the listener; the button stays hidden unless a label was set by another
     * overload.
     */
    public WindowDialog setPositiveListener(OnPositiveListener listener) {
        mOnPositiveListener = listener;
        return this;
    }

    /**
     * The string resource is resolved at once, and the result goes through the text overload.
     */
    public WindowDialog setPositiveListener(int resId, OnPositiveListener listener) {
        return setPositiveListener(getContext().getString(resId),listener);
    }

    public WindowDialog setNegativeListener(OnNegativeListener listener) {
        onNegativeListener = listener;
        return this;
    }

    public WindowDialog setNegativeListener(CharSequence text,OnNegativeListener listener) {
        mNegativeText = text;
        return setNegativeListener(listener);
    }

    public WindowDialog setNegativeListener(int resId, OnNegativeListener listener) {
        return setNegativeListener(getContext().getString(resId),listener);
    }

    public WindowDialog setNeutralListener(OnNeutralListener listener) {
        onNeutralListener = listener;
        return this;
    }

    public WindowDialog setNeutralListener(CharSequence text,OnNeutralListener listener) {
        mNeutralText = text;
        return setNeutralListener(listener);
    }

    public WindowDialog setNeutralListener(int resId, OnNeutralListener listener) {
        return setNeutralListener(getContext().getString(resId),listener);
    }


    /**
     * Takes effect at the next onStart, when startWithAnimation reads mAnimIn.
     */
    public WindowDialog setAnimationIn(AnimationSet animation) {
        mAnimIn = animation;
        return this;
    }

    /**
     * The end listener is attached at once, so a dismis made before onStart still ends with a real
     * dismissal.
     */
    public WindowDialog setAnimationOut(AnimationSet animation) {
        mAnimOut = animation;
        initAnimListener();
        return this;
    }

    /**
     * Shared close path for the buttons, the list rows and the add-new row; it plays the exit
     * animation only when animations are enabled.
     */
    public void dismis() {
        dismissWithAnimation(mIsShowAnim);
    }

    /**
     * input is assigned only in setContentDialog. Calling this before the first show, or when the
     * content layout has no dialog_input, throws NullPointerException.
     */
    public String getTextInput(){
        return Objects.requireNonNull(input.getEditText()).getText().toString();
    }
}
