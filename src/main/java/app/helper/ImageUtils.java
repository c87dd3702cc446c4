/*
 * Turns an image capture or pick result into a Bitmap: it picks the source URI, decodes at the
 * coarsest sampling that still gives a usable width, reads the stored orientation and rotates
 * upright. A camera result is taken from a fixed file in the external cache directory. Returns
 * null unless the result code is RESULT_OK.
 */
package app.helper;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ImageUtils {

	public static Bitmap decodeCameraResult(Context context, int resultCode, Intent imageReturnedIntent){	
	    File tempFile = new File(context.getExternalCacheDir(), "tempImage");
		tempFile.getParentFile().mkdirs();
	    
	    Bitmap bitmap=null;
	    if (resultCode == Activity.RESULT_OK) {
	    	boolean isCamera = false;

	    	// A null intent, missing data, or data naming the temp file all mean the image came
	    	// from the camera; otherwise it is a picked URI.
	    	isCamera = imageReturnedIntent == null ||
	    			  imageReturnedIntent.getData() == null  ||
	    	          imageReturnedIntent.getData().toString().contains(tempFile.toString());

	        if (isCamera) {
	        	imageReturnedIntent = new Intent();
	        	imageReturnedIntent.setData(Uri.fromFile(tempFile));
	        }
	        
	        Uri selectedImage = imageReturnedIntent.getData();
	    	
	    	BitmapFactory.Options optionsPre=null;
	    	
	    	AssetFileDescriptor f=null;
	    	// Try smaller sample sizes until the decoded width reaches 400
	    	int[] sampleSizes={5,3,2,1};
	    	// Index into sampleSizes; the descriptor is opened, decoded and closed on every try.
	    	int m=0;
	    	while(true){
	    		optionsPre = new BitmapFactory.Options();
	    		optionsPre.inSampleSize=sampleSizes[m];
	    		try {
					f=context.getContentResolver().openAssetFileDescriptor(selectedImage,"r");
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					f=null;
				}
	    		bitmap = BitmapFactory.decodeFileDescriptor(f.getFileDescriptor(),null,optionsPre);
	    		try {
	    		    f.close();
	    		} catch (IOException e) {
	    		    e.printStackTrace();
	    		}
	    		int w=bitmap.getWidth();
	    		int h=bitmap.getHeight();
	    		int bitmapWidth=bitmap.getWidth();
	    		
	    		// Stops once the width reaches 400 or after the last size, 1, so a small source is
	    		// kept at full size even below 400; if the decode at 5 comes out under 400 wide,
	    		// the next pass tries 3.
	    		if(bitmapWidth<400 && m<3){
	    			m++;
	    			continue;
	    		}else{
	    		    break;
	    		}
	    	}
	    	
	    	int rotate=0;
	    	if(isCamera){
	    	    ContentResolver cr = context.getContentResolver();
				try {
		    	    cr.notifyChange(selectedImage, null);
		    	    // Camera files are read by path, so the EXIF orientation tag decides the
		    	    // angle; values other than 90, 180 and 270 leave rotate at 0.
		    	    ExifInterface exif=new ExifInterface(selectedImage.getPath());
				
		    		int iRotateFlag=exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,1);
		        		
		    	    switch(iRotateFlag){
		    	    case ExifInterface.ORIENTATION_ROTATE_90:
		    	    	rotate=90;
		    	    	break;
		    	    case ExifInterface.ORIENTATION_ROTATE_180:
		    	    	rotate=180;
		    	    	break;
		    	    case ExifInterface.ORIENTATION_ROTATE_270:
		    	    	rotate=270;
		    	    	break;
		    	    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				String [] proj={MediaStore.Images.Media.ORIENTATION};  
		    	Cursor c = null; 
				try {
				    ContentResolver cr = context.getContentResolver(); 
				    // Picked images take the angle from the media store's orientation column; a
				    // failed query or no row leaves rotate at 0.
				    c = cr.query(selectedImage, proj, null, null,  null);
				    if(c!=null && c.moveToFirst()){  
				    	rotate = c.getInt(c.getColumnIndex(proj[0]));
					}
				} catch (Exception e) {
				} finally{
					if(c!=null){
						c.close();
					}
				}
			}

	    	if(rotate!=0){
	    		Matrix matrix = new Matrix();
	    		matrix.postRotate(rotate);		    		
	    		bitmap = Bitmap.createBitmap(bitmap,0,0, bitmap.getWidth(), bitmap.getHeight(), matrix,true);
	    	}
	    }

	    return bitmap;
	}
}
