/*
 * Loads sound files from the app's assets into one SoundPool and plays them by the sample ID that
 * load returns. Per-sample state lives in parallel arrays indexed by that ID. REF_ADD_SOUND marks
 * a sample not ready, and the load-complete listener set up in REF_INITIALIZE_SOUND_POOL marks it
 * ready. A REF_PLAY_SOUND call made before then is stored and replayed by that listener. Loudness
 * combines the device music volume, the global SET_VOLUME and a per-call volume. Failures are
 * logged and swallowed, leaving default return values.
 */
package com.lorretec.libraries.andrc;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.lorretec.libraries.andvc.ANDVC;

@SuppressWarnings("deprecation")
public class AndroidReferenceControl_SoundPool
{
	private SoundPool SOUND_POOL;
	/**
	 * Caps the number of concurrent streams in the pool and sizes the per-sample arrays.
	 */
	private final int MAX_SAMPLES					= 20;
	/**
	 * Global level used in REF_PLAY_SOUND's volume formula, where it is divided together with the
	 * per-call volume by 300.
	 */
	private float SET_VOLUME 						= 80;
	
	/**
	 * One extra slot, because SoundPool sample IDs start at 1 and index 0 is never a loaded sound.
	 */
	private boolean[] SOUND_IS_READY				= new boolean[MAX_SAMPLES + 1];
	private boolean[] SOUND_IS_PENDING 				= new boolean[MAX_SAMPLES + 1];
	private Context[] PENDING_SOUND_CONTEXT 		= new Context[MAX_SAMPLES + 1];
	private double[] PENDING_SOUND_VOLUME 			= new double[MAX_SAMPLES + 1];
	private boolean[] PENDING_SOUND_IS_LOOP 		= new boolean[MAX_SAMPLES + 1];
	
	
	/**
	 * SoundPool.Builder exists from API level 21, the same boundary REF_INITIALIZE_SOUND_POOL
	 * uses.
	 */
	public boolean REF_SOUND_POOL_BUILDER_SUPPORTED()
	{
		if ( Build.VERSION.SDK_INT >= 21 ) { return true; }
		else { return false; }
	}
	
	
	/**
	 * Fraction of the music stream's maximum the device is currently set to; for example, 6 of 15
	 * gives 0.4. Returns 0 if the audio service call fails.
	 */
	@SuppressWarnings("deprecation")
	private float REF_GET_VOLUME(Context SRC_CONTEXT)
	{
        float RETURN_FLOAT = 0f;
		
		try
		{
			final AudioManager AUDIO_MANAGER = (AudioManager)SRC_CONTEXT.getSystemService(Context.AUDIO_SERVICE);
			
			final float ACT_VOLUME = (float) AUDIO_MANAGER.getStreamVolume( AudioManager.STREAM_MUSIC );
			final float MAX_VOLUME = (float) AUDIO_MANAGER.getStreamMaxVolume( AudioManager.STREAM_MUSIC );
			RETURN_FLOAT = ACT_VOLUME / MAX_VOLUME;
		}
		catch (Exception ERR)
		{
			ANDVC._LOG.LOG_ERROR("ANDRC SoundPool - REF_GET_VOLUME", ERR.toString());
		}
		
		return RETURN_FLOAT;
	}
	
	
	@SuppressWarnings("deprecation")
	public void REF_INITIALIZE_SOUND_POOL(final Activity ACTIVITY_VAR)
	{
		try
		{
			// API 21 and above build the pool with media and music attributes; older devices use
			// the deprecated constructor on the music stream.
			if ( Build.VERSION.SDK_INT >= 21 )
			{
                final AudioAttributes AUDIO_ATTRIBUTES = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build();

                SOUND_POOL = new SoundPool.Builder()
                        .setAudioAttributes(AUDIO_ATTRIBUTES)
                        .setMaxStreams(MAX_SAMPLES)
                        .build();
                
                ANDVC._LOG.LOG_ERROR("ANDRC SoundPoolBuilder - REF_INITIALIZE_SOUND_POOL", "Initialized");
            }
            else if ( Build.VERSION.SDK_INT < 21 )
            {
                SOUND_POOL = new SoundPool(MAX_SAMPLES, AudioManager.STREAM_MUSIC, 0);
                
                ANDVC._LOG.LOG_ERROR("ANDRC SoundPool - REF_INITIALIZE_SOUND_POOL", "Initialized");
            }
			
			if ( SOUND_POOL != null )
			{
				// Registered before any load, so completion callbacks reach the per-sample arrays.
				SOUND_POOL.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener()
				{
					@Override
					public void onLoadComplete(SoundPool soundPool, int SOUND_POOL_ID, int status)
					{
						try
						{
						SOUND_IS_READY[SOUND_POOL_ID] = true;
						
						if ( SOUND_IS_PENDING[SOUND_POOL_ID] )
						{
							// Plays a request that arrived before loading finished, using the
							// context, volume and loop flag saved at that time.
							REF_PLAY_SOUND(PENDING_SOUND_CONTEXT[SOUND_POOL_ID], SOUND_POOL_ID, PENDING_SOUND_VOLUME[SOUND_POOL_ID], PENDING_SOUND_IS_LOOP[SOUND_POOL_ID]);
						}

						ANDVC._LOG.LOG_INFO("ANDRC SoundPoolBuilder - OnLoadCompleteListener", ("Sound ready, ID: " + ANDVC._NUM.VAR_TO_STRING(SOUND_POOL_ID)) );
						}
						catch (Exception ERR)
						{
							ANDVC._LOG.LOG_ERROR("ANDRC SoundPool - OnLoadCompleteListener", ERR.toString());
						}
					}
				});
			}
			
			// Lets the hardware volume keys adjust the music stream, which REF_GET_VOLUME reads.
			if ( ACTIVITY_VAR != null ) { ACTIVITY_VAR.setVolumeControlStream(AudioManager.STREAM_MUSIC); }
		}
		catch (Exception ERR)
		{
			ANDVC._LOG.LOG_ERROR("ANDRC SoundPool - REF_INITIALIZE_SOUND_POOL", ERR.toString());
		}
	}
    

    /**
     * Returns the SoundPool stream ID used by stop, pause and resume, or 0 when the play is
     * deferred or fails.
     */
    public int REF_PLAY_SOUND(Context SRC_CONTEXT, int SOUND_ID, double VOLUME, boolean IS_LOOP)
    {
        int RETURN_STREAM_ID = 0;

        try
        {
            // A sample not yet loaded is queued; only the latest request per ID is kept, and
            // earlier ones are overwritten.
            if ( SOUND_IS_READY[SOUND_ID] == false )
            {
                SOUND_IS_PENDING[SOUND_ID] = true;
                PENDING_SOUND_CONTEXT[SOUND_ID] = SRC_CONTEXT;
                PENDING_SOUND_VOLUME[SOUND_ID] = VOLUME;
                PENDING_SOUND_IS_LOOP[SOUND_ID] = IS_LOOP;
            }
            else
            {
                // Device fraction times (SET_VOLUME + 2 × VOLUME) / 300. With the music stream at
                // 10 of 20, SET_VOLUME 80 and VOLUME 50, this gives 0.5 × 180 / 300 = 0.3 for both
                // channels.
                final float CURRENT_VOLUME = (float)( REF_GET_VOLUME(SRC_CONTEXT) * ( ( SET_VOLUME + ( 2 * VOLUME ) ) / 300 ));
                
                // A loop count of -1 repeats until stopped and 0 plays once; priority 1 and rate
                // 1.0 are fixed.
                if ( IS_LOOP ) { RETURN_STREAM_ID = SOUND_POOL.play(SOUND_ID, CURRENT_VOLUME, CURRENT_VOLUME, 1, -1, 1.0f); }
                else { RETURN_STREAM_ID = SOUND_POOL.play(SOUND_ID, CURRENT_VOLUME, CURRENT_VOLUME, 1, 0, 1.0f); }
            }
        }
        catch (Exception ERR)
        {
            ANDVC._LOG.LOG_ERROR("ANDRC SoundPool - REF_PLAY_SOUND", ERR.toString());
        }

        return RETURN_STREAM_ID;
    }
	
	
	public void REF_STOP_SOUND(int STREAM_ID)
	{
		try
		{
			SOUND_POOL.stop(STREAM_ID);
		}
		catch (Exception ERR)
		{
			ANDVC._LOG.LOG_ERROR("ANDRC SoundPool - REF_STOP_SOUND", ERR.toString());
		}
	}
	
	
	public void REF_PAUSE_SOUND(int STREAM_ID)
	{
		try
		{
			SOUND_POOL.pause(STREAM_ID);
		}
		catch (Exception ERR)
		{
			ANDVC._LOG.LOG_ERROR("ANDRC SoundPool - REF_PAUSE_SOUND", ERR.toString());
		}
	}
	
	
	public void REF_RESUME_SOUND(int STREAM_ID)
	{
		try
		{
			SOUND_POOL.resume(STREAM_ID);
		}
		catch (Exception ERR)
		{
			ANDVC._LOG.LOG_ERROR("ANDRC SoundPool - REF_RESUME_SOUND", ERR.toString());
		}
	}
	
	
	public void REF_SET_VOLUME(double VOLUME)
	{
		final float VOLUME_VALUE = (float)VOLUME;
		
		try
		{
			SET_VOLUME = VOLUME_VALUE;
		}
		catch (Exception ERR)
		{
			ANDVC._LOG.LOG_ERROR("ANDRC SoundPool - REF_SET_VOLUME", ERR.toString());
		}
	}
	
	
	public int REF_ADD_SOUND(Activity ACTIVITY_VAR, String SOUND_ASSET_NAME)
	{
		int LOAD_OUTPUT = 0;
		
		try
		{
			Context APP_CONTEXT = ACTIVITY_VAR.getApplicationContext();
			
			final AssetFileDescriptor SOUND_POOL_ASSET = APP_CONTEXT.getAssets().openFd(SOUND_ASSET_NAME);
			
			// openFd runs before this, so an asset that cannot be opened ends in the catch with 0
			// returned before the pool is touched; otherwise the pool and its listener exist
			// before load is called.
			if ( SOUND_POOL == null ) { REF_INITIALIZE_SOUND_POOL(ACTIVITY_VAR); }
			
			if ( SOUND_POOL_ASSET != null )
			{
				LOAD_OUTPUT = SOUND_POOL.load(SOUND_POOL_ASSET, 1);
				
				// Clears the slot for this ID, so a play requested before loading completes is
				// queued rather than played.
				SOUND_IS_READY[LOAD_OUTPUT] = false;
				SOUND_IS_PENDING[LOAD_OUTPUT] = false;
				
				ANDVC._LOG.LOG_INFO("ANDRC SoundPoolBuilder - REF_ADD_SOUND", ("Sound added, ID: " + String.valueOf(LOAD_OUTPUT) + ", FILE: " + SOUND_ASSET_NAME));
			}
			else { ANDVC._LOG.LOG_ERROR("ANDRC SoundPool - REF_ADD_SOUND", ("File not found: " + SOUND_ASSET_NAME) ); }
		}
		catch (Exception ERR)
		{
			ANDVC._LOG.LOG_ERROR("ANDRC SoundPool - REF_ADD_SOUND", ERR.toString());
		}
		
		return LOAD_OUTPUT;
	}
	
	
	/**
	 * Unloads the sample and resets every per-sample slot, dropping any queued play.
	 */
	public void REF_REMOVE_SOUND(int SOUND_EFFECT_ID)
	{
		try
		{
			SOUND_POOL.unload(SOUND_EFFECT_ID);
			SOUND_IS_READY[SOUND_EFFECT_ID] = false;
			SOUND_IS_PENDING[SOUND_EFFECT_ID] = false;
			PENDING_SOUND_CONTEXT[SOUND_EFFECT_ID] = null;
			PENDING_SOUND_VOLUME[SOUND_EFFECT_ID] = 0;
			PENDING_SOUND_IS_LOOP[SOUND_EFFECT_ID] = false;
			
			ANDVC._LOG.LOG_INFO("ANDRC SoundPool - REF_REMOVE_SOUND", ("Sound unloaded, ID: " + String.valueOf(SOUND_EFFECT_ID)));
		}
		catch (Exception ERR)
		{
			ANDVC._LOG.LOG_ERROR("ANDRC SoundPool - REF_REMOVE_SOUND", ERR.toString());
		}
	}
	
	
	/**
	 * Releases all loaded samples and builds a fresh, empty pool with the same listener; passing
	 * null skips the volume-control step.
	 */
	public void REF_CLEAR_SOUNDS()
	{
		try
		{
			SOUND_POOL.release();
			SOUND_POOL = null;
			
			REF_INITIALIZE_SOUND_POOL(null);
		}
		catch (Exception ERR)
		{
			ANDVC._LOG.LOG_ERROR("ANDRC SoundPool - REF_CLEAR_SOUNDS", ERR.toString());
		}
	}
}
