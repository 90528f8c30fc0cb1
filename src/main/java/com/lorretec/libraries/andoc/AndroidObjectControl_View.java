/*
 * Declares a public class with no fields or methods of its own.
 */
package com.lorretec.libraries.andoc;

public class AndroidObjectControl_View {


}
