/*
 * Stand-in for the Facebook SDK (its POMs do not resolve under Maven): only the members that
 * AndroidReferenceControl_Facebook calls. Sign-in and sharing are services that are not rebuilt
 * here; the stand-in records what was shared. See README "Stand-ins".
 */
package com.facebook.login;

public class LoginManager {
}
