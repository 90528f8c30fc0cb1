package com.lorretec.libraries.andrc;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.lorretec.libraries.andvc.ANDVC;

/**
 * Wraps one MediaPlayer that is made in the constructor and replaced only when REF_LOAD_SOUND
 * finds it playing, so every call acts on whichever player is current at that time.
 */
public class AndroidReferenceControl_MediaPlayer 
      {

      // <editor-fold defaultstate="collapsed" desc="VARIABLES">
      
          private MediaPlayer MEDIA_PLAYER;
          
      // </editor-fold> 

      //--------------------------------------------------------------------------------------------
      
      // <editor-fold defaultstate="collapsed" desc="MEDIA PLAYER VARIABLES">
          
          public AndroidReferenceControl_MediaPlayer () {
            MEDIA_PLAYER = new MediaPlayer();
          }
          
      // </editor-fold>       

      //--------------------------------------------------------------------------------------------

      // <editor-fold defaultstate="collapsed" desc="MEDIA PLAYER FUNCTIONS">
 
          public void REF_LOAD_SOUND(Activity ACTIVITY_VAR, String SOUND_ASSET_NAME) {

              try {
              
              ACTIVITY_VAR.setVolumeControlStream(AudioManager.STREAM_MUSIC);

              Context APP_CONTEXT = ACTIVITY_VAR.getApplicationContext();
              
              // A player that is loaded but not playing is reset here, so setDataSource on it
              // starts from the idle state.
              if (MEDIA_PLAYER != null && MEDIA_PLAYER.isPlaying()) {
                MEDIA_PLAYER.stop();
                MEDIA_PLAYER.reset();
                MEDIA_PLAYER.release();
                // A released player cannot be reused, so start over with a fresh one
                MEDIA_PLAYER = new MediaPlayer();
            } else if (MEDIA_PLAYER != null) {
                MEDIA_PLAYER.reset();
            }

              // Asset descriptors carry an offset and length because assets can sit inside the
              // APK, so all three values go to setDataSource and not just the descriptor.
              AssetFileDescriptor SOUND_ASSET = APP_CONTEXT.getResources().getAssets().openFd(SOUND_ASSET_NAME);
              MEDIA_PLAYER.setDataSource(SOUND_ASSET.getFileDescriptor(), SOUND_ASSET.getStartOffset(), SOUND_ASSET.getLength());
              // prepare blocks until the player is ready, so a large asset holds up the calling
              // thread.
              MEDIA_PLAYER.prepare();
              
              } catch (Exception ERR) {
              ANDVC._LOG.LOG_ERROR("ANDRC MediaPlayer - REF_LOAD_SOUND", ERR.toString());
              }

          }
      
          public void REF_PLAY_SOUND(boolean LOOP_SOUND, boolean FROM_THE_TOP) {

              try {

              if (MEDIA_PLAYER.isPlaying() == false) {
              
              if (LOOP_SOUND == false) {

              MEDIA_PLAYER.setLooping(false);

                  // When a non-looping sound ends, this listener releases the player and puts a
                  // fresh one in its place, so a later sound can be loaded and played.
                  MEDIA_PLAYER.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                  @Override
                  public void onCompletion(MediaPlayer mp) {
                      MEDIA_PLAYER.reset();
                      MEDIA_PLAYER.release();
                      MEDIA_PLAYER = new MediaPlayer();
                  }

              });

               } else {
               MEDIA_PLAYER.setLooping(true);
               }

              // Without seeking, start resumes from the paused position, or from the start for a
              // newly prepared sound.
              if (FROM_THE_TOP == true) {
               MEDIA_PLAYER.seekTo(0);
              }

              MEDIA_PLAYER.start();

              }
          
              } catch (Exception ERR) {
              ANDVC._LOG.LOG_ERROR("ANDRC MediaPlayer - REF_PLAY_SOUND", ERR.toString());
              }

          }

          public void REF_PAUSE_SOUND() {

              try {
              
              if (MEDIA_PLAYER.isPlaying() == true) {
              MEDIA_PLAYER.pause();
              }
              
              } catch (Exception ERR) {
              ANDVC._LOG.LOG_ERROR("ANDRC MediaPlayer - REF_PLAY_SOUND", ERR.toString());
              }

          }

          /**
           * Reset returns the player to its idle state without releasing it, so REF_LOAD_SOUND can
           * load a new source into the same object.
           */
          public void REF_CLEAR_SOUND() {
            try {
            if (MEDIA_PLAYER != null) {
                if ((MEDIA_PLAYER.isPlaying() == true)) {
                    MEDIA_PLAYER.stop();
                }

                MEDIA_PLAYER.reset();

            }
            } catch (Exception ERR) {
               ANDVC._LOG.LOG_ERROR("ANDRC MediaPlayer - REF_CLEAR_SOUND", ERR.toString());
            }

        }
          
          public void REF_SET_VOLUME(double SET_VOLUME) {
            // 100 gives full volume (1.0) and 0 gives silence (0.0), for example 25 gives 0.25 on
            // each side. Values outside 0 to 100 give gains outside that range.
            double VOLUME_RATE = SET_VOLUME / 100;
            final float LEFT_VOLUME = (float) VOLUME_RATE;
            final float RIGHT_VOLUME = (float) VOLUME_RATE;
            MEDIA_PLAYER.setVolume(LEFT_VOLUME, RIGHT_VOLUME);
         }          
          
      // </editor-fold> 
      
}
