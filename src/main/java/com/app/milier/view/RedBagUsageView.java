package com.app.milier.view;

/**
 * Declares nothing itself; implementers only owe EventHost's confirm dialog and Context.
 */
public interface RedBagUsageView extends EventHost {
}
