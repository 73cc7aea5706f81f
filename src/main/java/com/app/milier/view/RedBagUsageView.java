package com.app.milier.view;

/**
 * Declares nothing itself; implementers only owe EventHost's register and Context.
 */
public interface RedBagUsageView extends EventHost {
}
