/*
 * Declares no members of its own, so implementers owe only EventHost's register and getContext.
 */
package com.app.milier.view;

public interface MyPointRecordView extends EventHost {
}
