/*
 * Contract for an input that can be observed, checked for blankness, and verified.
 */
package com.obnovia.yhservice.view;

import java.util.Observer;

public interface Verifiable {

    void addObserver(Observer observer);

    boolean isBlank();

    boolean verify();
}
