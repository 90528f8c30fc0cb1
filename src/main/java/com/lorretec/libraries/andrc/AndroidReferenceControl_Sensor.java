/*
 * Turns accelerometer and magnetometer readings into a compass heading, held in PARAM_AZIMUT.
 * REF_INITIALIZE_SENSORS must run first to fetch both sensors. REF_SENSOR_ON_RESUME and
 * REF_SENSOR_ON_PAUSE register and unregister the caller's listener, and that listener passes each
 * event to REF_ON_SENSOR_CHANGED. The latest readings are kept in the public fields between
 * events. Each method logs and swallows its exceptions.
 */
package com.lorretec.libraries.andrc;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.lorretec.libraries.andvc.ANDVC;

public class AndroidReferenceControl_Sensor
{
	private SensorManager SENSOR_MANAGER 			= null;
	private Sensor SENSOR_ACCELEROMETER 			= null;
	private Sensor SENSOR_MAGNETOMETER 				= null;
	
	/**
	 * Heading in radians from SensorManager.getOrientation, from -π to π, with 0 at magnetic
	 * north; it stays 0 until both sensors have reported.
	 */
	public float PARAM_AZIMUT 						= 0f;
	public float[] PARAM_GRAVITY 					= null;
	public float[] PARAM_GEOMAGNETIC 				= null;
	
	
	public void REF_INITIALIZE_SENSORS(Activity SRC_CONTEXT)
	{
		try 
		{
			SENSOR_MANAGER		 		= (SensorManager)SRC_CONTEXT.getSystemService(Context.SENSOR_SERVICE);
	  		SENSOR_ACCELEROMETER		= SENSOR_MANAGER.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	  		SENSOR_MAGNETOMETER			= SENSOR_MANAGER.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		}
		catch (Exception ERR)
		{
			ANDVC._LOG.LOG_ERROR("ANDRC SENSOR - REF_INITIALIZE_SENSORS", ERR.toString());
			ERR.printStackTrace();
		}
	}
	
	
	public void REF_SENSOR_ON_RESUME(SensorEventListener SRC_LISTENER)
	{
		try
		{
	  		// Both sensors feed the same listener at UI rate; events are told apart by sensor
	  		// type.
	  		SENSOR_MANAGER.registerListener(SRC_LISTENER, SENSOR_ACCELEROMETER, SensorManager.SENSOR_DELAY_UI);
	  		SENSOR_MANAGER.registerListener(SRC_LISTENER, SENSOR_MAGNETOMETER, SensorManager.SENSOR_DELAY_UI);
		}
		catch (Exception ERR)
		{
			ANDVC._LOG.LOG_ERROR("ANDRC SENSOR - REF_SENSOR_ON_RESUME", ERR.toString());
			ERR.printStackTrace();
		}
	}
	
	
	public void REF_SENSOR_ON_PAUSE(SensorEventListener SRC_LISTENER)
	{
		try
		{
			SENSOR_MANAGER.unregisterListener(SRC_LISTENER);
		}
		catch (Exception ERR)
		{
			ANDVC._LOG.LOG_ERROR("ANDRC SENSOR - REF_SENSOR_ON_PAUSE", ERR.toString());
			ERR.printStackTrace();
		}
	}
	
	
	public void REF_ON_SENSOR_CHANGED(SensorEvent SENSOR_EVENT)
	{
		try
		{
			if ( SENSOR_EVENT.sensor.getType() == Sensor.TYPE_ACCELEROMETER ) { PARAM_GRAVITY = SENSOR_EVENT.values; }
			if ( SENSOR_EVENT.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD ) { PARAM_GEOMAGNETIC = SENSOR_EVENT.values; }
			
			// Nothing is computed until each sensor has reported at least once; after that, the
			// latest value from each is combined on every event.
			if ( ( PARAM_GRAVITY != null ) && ( PARAM_GEOMAGNETIC != null ) )
			{
				final float[] R = new float[9];
				final float[] I = new float[9];
				
				// getRotationMatrix returns false when it cannot derive a matrix, and the previous
				// heading is then kept.
				if ( SensorManager.getRotationMatrix(R, I, PARAM_GRAVITY, PARAM_GEOMAGNETIC) )
				{
					final float[] orientation = new float[3];
					SensorManager.getOrientation(R, orientation);
					
					PARAM_AZIMUT = orientation[0]; // orientation contains: azimuth, pitch and roll
				}
			}
		}
		catch (Exception ERR)
		{
			ANDVC._LOG.LOG_ERROR("ANDRC SENSOR - REF_ON_SENSOR_CHANGED", ERR.toString());
			ERR.printStackTrace();
		}
	}
}
