/*
 * Runs the sign-in screen. It sends the email and password to LoginPresenter and reacts to its
 * LoginView callbacks: it shows a loading dialog, marks the field at fault, or opens HomeActivity
 * and closes itself. A counter of cause-3 failures shows the reset-password link from the second
 * such failure on. Back and onPause both cancel the request tagged "login", so a pending login
 * does not continue after the user leaves the screen.
 */
package com.dalvirio.ebncash.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.dalvirio.ebncash.R;
import com.dalvirio.ebncash.mvp.login.LoginPresenter;
import com.dalvirio.ebncash.mvp.login.LoginView;

import core.view.dialog.WindowDialog;

public class LoginActivity extends AppCompatActivity
        implements LoginView {

    @BindView(R.id.email) EditText etEmail;
    @BindView(R.id.password) EditText etPassword;
    @BindView(R.id.toggle_pass) ImageView ivToggle;
    @BindView(R.id.l_reset) RelativeLayout resetPassword;

    private LoginPresenter loginPresenter;
    private WindowDialog dialogStatus;
    /**
     * Counts only cause-3 failures, as incremented by checkLogin.
     */
    private int count = 0;
    /**
     * true while the password is masked.
     */
    private boolean isPassHide = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        ButterKnife.bind(this);
        loginPresenter = new LoginPresenter(LoginActivity.this, this);
    }

    @OnClick(R.id.toggle_pass)
    public void onTogglePass() {
        // The icon tracks the state: an open eye while the password is visible, a slashed eye
        // while it is masked.
        if (isPassHide) {
            isPassHide = false;
            toggleHide(R.drawable.ic_eye);
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            isPassHide = true;
            toggleHide(R.drawable.ic_eye_slash);
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @OnClick(R.id.l_reset)
    public void onResetPassword() {
        startActivity(new Intent(LoginActivity.this, ResetPasswordActivity.class));
    }

    @OnClick(R.id.tv_register)
    public void onTextRegisterClick() {
        startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
    }

    @OnClick(R.id.sign_in_button)
    public void onSignIn() {
        // The raw text is passed as typed; any trimming or checks are left to the presenter.
        String email = etEmail.getText().toString();
        String password = etPassword.getText().toString();
        loginPresenter.login(email,password);
    }

    @Override
    public void showProgress() {
        showDialogStatus(WindowDialog.DIALOG_TYPE_LOADING, "Loading", "Memeriksa data pengguna...");
    }

    @Override
    public void hideProgress() {
        hideDialogStatus();
    }

    @Override
    public void onLoginSuccess() {
        startActivity(new Intent(LoginActivity.this, HomeActivity.class));
        finish();
    }

    @Override
    public void onLoginFailed(int cause, String msg) {
        // Cause 0 marks the email field, causes 1 and 2 mark the password field, cause 3 shows a
        // dialog and counts the failure, and any other value is ignored.
        switch (cause) {
            case 0:
                etEmail.setError(msg);
                etEmail.requestFocus();
                break;
            case 1:
                etPassword.setError(msg);
                etPassword.requestFocus();
                break;
            case 2:
                etPassword.setError(msg);
                etPassword.requestFocus();
                break;
            case 3:
                showDialogStatus(WindowDialog.DIALOG_TYPE_ERROR, "Gagal", msg);
                // For example, the first cause-3 failure sets count to 1 and keeps the link
                // hidden; the second sets it to 2 and shows it.
                checkLogin();
                break;
            default:
                break;
        }
    }

    @Override public void onLogoutSuccess() {}
    @Override public void onLogoutFailed(int cause, String msg) {}

    @Override
    public void onBackPressed() {
        // While a login is running, back only cancels it; a second press then leaves the screen.
        if (AndroidNetworking.isRequestRunning("login")) loginPresenter.cancel("login");
        else super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (loginPresenter != null) loginPresenter.cancel("login");
    }

    private void showDialogStatus(int type, String title, String message){
        // Every type except loading gets an OK button that only dismisses the dialog.
        dialogStatus = new WindowDialog(LoginActivity.this);
        dialogStatus.setCancelable(true);
        if(type != WindowDialog.DIALOG_TYPE_LOADING){
            dialogStatus.setPositiveListener("OK", new WindowDialog.OnPositiveListener() {
                @Override
                public void onClick(WindowDialog dialog) {
                    dialog.dismis();
                }
            });
        }
        dialogStatus.setDialogType(type)
                .setAnimationEnable(true)
                .setTitleDialog(title)
                .setMessageDialog(message)
                .show();
    }

    private void hideDialogStatus(){
        // Needs showDialogStatus to have run first, because the field is read without a null
        // check.
        if(dialogStatus.isShowing()) dialogStatus.dismis();
    }

    private void toggleHide(int iconRes) {
        ivToggle.setImageResource(iconRes);
    }

    private void checkLogin() {
        count++;
        // Only the counter decides visibility, so the link stays shown once two failures have
        // occurred.
        if (count > 1) resetPassword.setVisibility(View.VISIBLE);
        else resetPassword.setVisibility(View.GONE);
    }
}
