package com.app.milier.view;

/**
 * Declares nothing itself; implementers only owe EventHost's listener registration and Context.
 */
public interface RedBagUsageView extends EventHost {
}
