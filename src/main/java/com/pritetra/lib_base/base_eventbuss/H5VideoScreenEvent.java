/*
 * Event holding one boolean flag, fixed by the constructor and read through isLand.
 */
package com.pritetra.lib_base.base_eventbuss;

public class H5VideoScreenEvent {
    private boolean land = false;
    public H5VideoScreenEvent(boolean land){
        this.land = land;
    }
    public boolean isLand(){
        return land;
    }

}
