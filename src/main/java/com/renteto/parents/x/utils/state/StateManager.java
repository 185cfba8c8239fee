/*
 * Process-wide holder of one int state, reached through a lazily created instance.
 */
package com.renteto.parents.x.utils.state;

public class StateManager {

    public static StateManager instance;

    private StateManager() {
    }

    public static StateManager getInstance() {
        if (instance == null) {
            instance = new StateManager();
        }
        return instance;
    }

    /**
     * Holds -1 until setState is first called.
     */
    public int state = -1;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
