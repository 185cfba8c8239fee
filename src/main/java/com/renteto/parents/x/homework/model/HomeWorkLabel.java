/*
 * Carries one public label string; HomeWorkStudentsPresenter observes instances on the EventBus.
 */
package com.renteto.parents.x.homework.model;

public class HomeWorkLabel {
    public HomeWorkLabel() {
    }

    public HomeWorkLabel(String label) {
        this.label = label;
    }

    public String label;


}
