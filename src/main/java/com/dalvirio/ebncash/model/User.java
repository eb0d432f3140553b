/*
 * Holds a member's values as strings, either filled in full by the fourteen-argument constructor
 * or built empty with only the username and password set for login. getIsValid checks only those
 * two fields. Apart from these, saldo is the only value with a setter.
 */
package com.dalvirio.ebncash.model;

import android.text.TextUtils;

/**
 * A member as the server sends it and as the local user table stores it; every value is a string.
 */
public class User {
    private String id, username, password, nama, hp, wa, kota, foto, paket, saldo, bank, norek, an, qr;

    /**
     * Used for login input: the caller sets the username and password, then calls getIsValid.
     */
    public User() {
    }

    public User(String id, String username, String password, String nama, String hp, String wa,
                String kota, String foto, String paket, String saldo, String bank, String norek,
                String an, String qr) {
        this.id = id;
        this.username = username;
        this.password = password;
        this.nama = nama;
        this.hp = hp;
        this.wa = wa;
        this.kota = kota;
        this.foto = foto;
        this.paket = paket;
        this.saldo = saldo;
        this.bank = bank;
        this.norek = norek;
        this.an = an;
        this.qr = qr;
    }

    /**
     * -1 when the login input passes; otherwise the first failing check: 0 empty username,
     * 1 empty password, 2 password shorter than 4 characters.
     */
    public int getIsValid() {
        // TextUtils.isEmpty treats null and "" alike, so a fresh User() with nothing set returns
        // 0.
        if (TextUtils.isEmpty(username)) return 0;
        if (TextUtils.isEmpty(password)) return 1;
        // The checks run in order and the first failure wins. For example, password "abc" gives 2,
        // while "abcd" passes because 4 is not less than 4 and the method returns -1.
        if (password.length() < 4) return 2;
        return -1;
    }

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNama() {
        return nama;
    }

    public String getHp() {
        return hp;
    }

    public String getWa() {
        return wa;
    }

    public String getKota() {
        return kota;
    }

    public String getFoto() {
        return foto;
    }

    public String getPaket() {
        return paket;
    }

    public String getSaldo() {
        return saldo;
    }

    /**
     * Lets the balance change without rebuilding the member.
     */
    public void setSaldo(String saldo) {
        this.saldo = saldo;
    }

    public String getBank() {
        return bank;
    }

    public String getNorek() {
        return norek;
    }

    public String getAn() {
        return an;
    }

    public String getQr() {
        return qr;
    }
}
