package com.lorretec.libraries.andoc;

/**
 * ANDOC stands for ANDroid Object Control which allows one open framework decentalization for a more structured and uniformed development for using internal components within Android from a development environment. 
 * ANDVC contains helpful Object Links within this library sub elements below.  Using generic based interfaces rather than specific library coding
 * makes it more convenient preserving the older ways for which code was developed but provide a common interface
 * for objects within the Android framework While many of these plug-ins are specifically used within the Android 
 * development community we seek more interoperable ways of dealing with these elements. In the future this may
 * allow one to make changes and improvements to the class in one place rather than attempting to maintain older enterprise
 * based code against rapidly changing Android Technologies.
 */
public class ANDOC {
	
	/**
	 * ANDOC_ACTIVITY. Object Control translations for Activity Objects
	 */
	public final static AndroidObjectControl_Activity _ACTIVITY = new AndroidObjectControl_Activity();	
	
	/**
	 * ANDOC_APPLICATION. Object Control translations for Application Objects
	 */
	public final static AndroidObjectControl_Application _APPLICATION = new AndroidObjectControl_Application();
	
	/**
	 * ANDOC_INTENT. Object Control translations for Intent Objects
	 */
	public final static AndroidObjectControl_Intent _INTENT = new AndroidObjectControl_Intent();
	
	/**
	 * ANDOC_COMMON. Object Control translations for Basic Objects within ANDVC
	 */
	public final static AndroidObjectControl_Common C = new AndroidObjectControl_Common();
	
	/**
	 * ANDOC_GENERATE_VIEW. Object Control translations for GenerateVIEW Objects
	 */
	public final static AndroidObjectControl_GenerateView G = new AndroidObjectControl_GenerateView();
	
	/**
	 * ANDOC_TEXTS. Object Control translations for TEXTS Objects
	 */
	public final static AndroidObjectControl_Texts T = new AndroidObjectControl_Texts();
	
	/**
	 * ANDOC_RESIZE. Object Control translations for Resize and Coordinates
	 */
	public final static AndroidObjectControl_ResizeAndCoordinates R = new AndroidObjectControl_ResizeAndCoordinates();
	
	/**
	 * ANDOC_EDIT_TEXT. Object Control translations for EditText Objects
	 */
	public final static AndroidObjectControl_EditText _EDIT_TEXT = new AndroidObjectControl_EditText();
	
	/**
	 * ANDOC_WEB_VIEW. Object Control translations for WebView Objects
	 */
	public final static AndroidObjectControl_WebView _WEB_VIEW = new AndroidObjectControl_WebView();
	
	/**
	 * ANDOC_ADAPTER. Object Control translations for view Objects
	 */
	public final static AndroidObjectControl_AdapterView _ADAPTER = new AndroidObjectControl_AdapterView();
	
	/**
	 * ANDOC_IMAGE_VIEW. Object Control translations for ImageView
	 */
	public final static AndroidObjectControl_ImageView I = new AndroidObjectControl_ImageView();
	
	/**
	 * ANDOC_DIALOG. Object Control translations for Dialog
	 */
	public final static AndroidObjectControl_Dialog _DIALOG = new AndroidObjectControl_Dialog();
	
	/**
	 * ANDOC_WINDOW. Object Control translations for Basic Common Objects within ANDVC
	 */
	public final static AndroidObjectControl_Window _WINDOW = new AndroidObjectControl_Window();
}
