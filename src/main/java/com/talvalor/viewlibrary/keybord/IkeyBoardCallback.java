/*
 * Hears keyboard show and hide transitions from KeyBoardEventBus.
 */
package com.talvalor.viewlibrary.keybord;

public interface IkeyBoardCallback {
    void onKeyBoardShow();

    void onKeyBoardHidden();
}
