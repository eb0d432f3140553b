/*
 * Builds the screen after login from the session's member and wires four parts: the name label, a
 * slider filled when SliderPresenter calls back, a three-column menu grid, and history tabs tied
 * to a ViewPager. Menu taps are resolved by index into a list of screen classes built alongside
 * the menu entries. Logout goes through LoginPresenter. Its progress and failure callbacks show a
 * WindowDialog kept in dialogStatus, and its success callback opens LoginActivity and closes this
 * screen.
 */
package com.dalvirio.ebncash.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvirio.ebncash.R;
import com.dalvirio.ebncash.activity.barcode.ScanQrActivity;
import com.dalvirio.ebncash.adapter.AutoPagerAdapter;
import com.dalvirio.ebncash.adapter.MenuAdapter;
import com.dalvirio.ebncash.adapter.ViewPagerAdapter;
import com.dalvirio.ebncash.db.user.SessionManager;
import com.dalvirio.ebncash.model.DataMenu;
import com.dalvirio.ebncash.model.Slider;
import com.dalvirio.ebncash.model.User;
import com.dalvirio.ebncash.mvp.login.LoginPresenter;
import com.dalvirio.ebncash.mvp.login.LoginView;
import com.dalvirio.ebncash.mvp.slider.SliderContract;
import com.dalvirio.ebncash.mvp.slider.SliderPresenter;

import core.view.dialog.WindowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The hub after login: shows the member, the slider, the menu of services and the history tabs,
 * and offers logout.
 */
public class HomeActivity extends AppCompatActivity implements LoginView, SliderContract.View {

    /**
     * Used only for logout; its LoginView callbacks come back to the methods below.
     */
    private LoginPresenter loginPresenter;
    /**
     * Created in onCreate but attached to the slider only once slide data arrives in
     * onSuccessGetSlider.
     */
    private AutoPagerAdapter sliderAdapter;
    private ViewPager slider;
    /**
     * Holds the latest dialog; each showDialogStatus call replaces it, so hideProgress can only
     * dismiss the most recent one.
     */
    private WindowDialog dialogStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        User user = SessionManager.getInstance().getUser();
        // With no session user the label keeps whatever the layout gives it.
        if (user != null) ((TextView) findViewById(R.id.home_nama)).setText(user.getNama());

        loginPresenter = new LoginPresenter(this, this);
        findViewById(R.id.btn_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginPresenter.logout();
            }
        });

        slider = findViewById(R.id.home_slider);
        sliderAdapter = new AutoPagerAdapter(getSupportFragmentManager());
        // The presenter is not kept; its result reaches this screen only through the
        // SliderContract.View callbacks.
        new SliderPresenter(this, this).getSlider();

        initMenu();

        ViewPager history = findViewById(R.id.home_history);
        history.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));
        ((TabLayout) findViewById(R.id.home_tabs)).setupWithViewPager(history);
    }

    /**
     * Each entry opens the screen of its service; the list order is the menu order.
     */
    private void initMenu() {
        // menus and screens are parallel lists; a tapped position indexes both, so an entry added
        // to one list without the other shifts every later screen. For example, "Token PLN" is at
        // index 4, so tapping it starts screens.get(4), TokenPLNActivity.
        final List<DataMenu> menus = new ArrayList<>();
        final List<Class<?>> screens = new ArrayList<>();
        menus.add(new DataMenu(R.drawable.ic_menu_pulsa, "Pulsa"));
        screens.add(PulsaActivity.class);
        menus.add(new DataMenu(R.drawable.ic_menu_internet, "Paket Internet"));
        screens.add(InternetActivity.class);
        menus.add(new DataMenu(R.drawable.ic_menu_game, "Voucher Game"));
        screens.add(GameActivity.class);
        menus.add(new DataMenu(R.drawable.ic_menu_grid, "Daftar Game"));
        screens.add(GridActivity.class);
        menus.add(new DataMenu(R.drawable.ic_menu_pln, "Token PLN"));
        screens.add(TokenPLNActivity.class);
        menus.add(new DataMenu(R.drawable.ic_menu_tagihan, "Tagihan"));
        screens.add(TagihanActivity.class);
        menus.add(new DataMenu(R.drawable.ic_menu_profil, "Profil"));
        screens.add(ProfilActivity.class);
        menus.add(new DataMenu(R.drawable.ic_menu_pengaturan, "Pengaturan"));
        screens.add(PengaturanActivity.class);
        menus.add(new DataMenu(R.drawable.ic_menu_berita, "Berita"));
        screens.add(BeritaActivity.class);
        menus.add(new DataMenu(R.drawable.ic_menu_scan, "Scan QR"));
        screens.add(ScanQrActivity.class);

        MenuAdapter menuAdapter = new MenuAdapter(menus);
        menuAdapter.setOnOpenMenu(new MenuAdapter.OnOpenMenu() {
            @Override
            public void onMenu(int position) {
                startActivity(new Intent(HomeActivity.this, screens.get(position)));
            }
        });
        RecyclerView rvMenu = findViewById(R.id.home_menu);
        // Three columns: the ten entries fill rows of 3, 3, 3 and 1.
        rvMenu.setLayoutManager(new GridLayoutManager(this, 3));
        rvMenu.setAdapter(menuAdapter);
    }

    @Override public void onStartGetSlider() {}

    @Override
    public void onSuccessGetSlider(Slider data) {
        // The list is set before the adapter is attached, so the pager has its pages when it first
        // lays out.
        sliderAdapter.setList(data.getSlider());
        slider.setAdapter(sliderAdapter);
    }

    @Override
    public void onFailureGetSlider(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override public void onInternetOffline(String message) {}
    @Override public void onCanceledReqSlider(String message) {}

    @Override
    public void showProgress() {
        // The only progress shown on this screen is for logout, since login never starts here.
        showDialogStatus(WindowDialog.DIALOG_TYPE_LOADING, "Logout", "Harap tunggu...");
    }

    @Override
    public void hideProgress() {
        // Guards the case where hideProgress comes before any dialog has been made.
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
        // Finishing removes home from the back stack, so Back on the login screen does not return
        // here.
        finish();
    }

    @Override
    public void onLogoutFailed(int cause, String msg) {
        showDialogStatus(WindowDialog.DIALOG_TYPE_ERROR, "Gagal", msg);
    }

    private void showDialogStatus(int type, String title, String message) {
        dialogStatus = new WindowDialog(this);
        dialogStatus.setCancelable(true);
        // Loading dialogs get no OK button; because they are cancelable, Back still closes them.
        if (type != WindowDialog.DIALOG_TYPE_LOADING) {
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
}
