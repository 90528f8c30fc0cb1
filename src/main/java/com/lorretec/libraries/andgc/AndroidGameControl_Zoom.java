/*
 * Declares an empty game-control class that holds no state or behavior.
 */
package com.lorretec.libraries.andgc;

public class AndroidGameControl_Zoom {
}
