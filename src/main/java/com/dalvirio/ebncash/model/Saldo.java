package com.dalvirio.ebncash.model;

/**
 * A balance entry of saldo.php's answer.
 */
public class Saldo {
    /**
     * The amount is a string, kept as the server formats it.
     */
    private String saldo;

    public String getSaldo() {
        return saldo;
    }
}
