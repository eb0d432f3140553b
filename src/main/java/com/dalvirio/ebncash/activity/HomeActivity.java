package com.dalvirio.ebncash.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.dalvirio.ebncash.R;
import com.dalvirio.ebncash.db.user.SessionManager;
import com.dalvirio.ebncash.model.User;
import com.dalvirio.ebncash.mvp.login.LoginPresenter;
import com.dalvirio.ebncash.mvp.login.LoginView;

import core.view.dialog.WindowDialog;

/**
 * The hub after login: shows the member and offers logout.
 */
public class HomeActivity extends AppCompatActivity implements LoginView {

    private LoginPresenter loginPresenter;
    private WindowDialog dialogStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        User user = SessionManager.getInstance().getUser();
        if (user != null) ((TextView) findViewById(R.id.home_nama)).setText(user.getNama());

        loginPresenter = new LoginPresenter(this, this);
        findViewById(R.id.btn_logout).setOnClickListener(v -> loginPresenter.logout());
    }

    @Override
    public void showProgress() {
        showDialogStatus(3, "Logout", "Harap tunggu...");
    }

    @Override
    public void hideProgress() {
        if (dialogStatus != null && dialogStatus.isShowing()) dialogStatus.dismis();
    }

    /**
     * Login is never started from this screen.
     */
    @Override public void onLoginSuccess() {}
    @Override public void onLoginFailed(int cause, String msg) {}

    @Override
    public void onLogoutSuccess() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void onLogoutFailed(int cause, String msg) {
        showDialogStatus(5, "Gagal", msg);
    }

    private void showDialogStatus(int type, String title, String message) {
        dialogStatus = new WindowDialog(this);
        dialogStatus.setCancelable(true);
        if (type != 3) dialogStatus.setPositiveListener("OK", WindowDialog::dismis);
        dialogStatus.setDialogType(type)
                .setAnimationEnable(true)
                .setTitleDialog(title)
                .setMessageDialog(message)
                .show();
    }
}
