/*
 * Declares a public class with no fields, constructors or methods of its own.
 */
package com.lorretec.libraries.andcc;

public class AndroidCustomClass_HttpBridgeConnection {
}
