/*
 * Loads a picked image off the UI thread. onPreExecute blocks touches and shows the loading view.
 * doInBackground resolves the Uri to a path, decodes it and writes the undo file. onPostExecute
 * shows the bitmap or calls onImageLoadFailed.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.main;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.WindowManager;
import android.widget.ImageView;

public class ImageLoadTask extends AsyncTask<Uri, Object, Bitmap> {
	final MainEditor editor;
	  public ImageLoadTask(MainEditor editor) {
		  this.editor = editor;
	  }
      @Override
      protected Bitmap doInBackground(Uri... uris) {
            try 
            {
					// Only the first Uri passed to execute is used.
					String path = editor.getPath(uris[0]);
	            
				Bitmap bm = editor.tryLoadImage(path);
				// An undo file is made only for a decoded bitmap.
				if(bm!=null)
					editor.makeFileForUndoBy(bm);
				return bm;
            } 
            catch (Exception e) 
            {
            	// The failure is reported from onPostExecute, since null is returned.
            	return null;
            }
      }

      @Override
      protected void onPreExecute() 
      {
			editor.getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
					WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            editor.loadingView.setVisibility(ImageView.VISIBLE);
      }

      protected void onPostExecute(Bitmap result) {
            editor.loadingView.setVisibility(ImageView.GONE);
		    if(result!=null)
		    {
		    	editor.imageView.setImageBitmap(result);
		    }
		    else 
		    {
		    	editor.onImageLoadFailed();
		    }
        	// This runs after success and failure alike, since exceptions become null, so touches
        	// are always restored.
        	editor.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
      }
}
