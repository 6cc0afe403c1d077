/*
 * The actions a KindSlot can hold as its primary or secondary action.
 */
package app.session2;

public enum KindAction { EDIT, DISABLE, ENABLE, ACTIVATE_NEW }
