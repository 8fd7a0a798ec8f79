/*
 * Shows one phrase at a time from the string array handed over in the item extra, tracking a
 * zero-based index pos that the handlers read and that is shown to the user as pos+1. Next and
 * previous wrap around the array, the position field opens a dialog that jumps to a typed 1-based
 * number, tapping the phrase copies it to the clipboard, and three images share it. An ad banner
 * is loaded at creation, pos survives recreation under posActual, and going back starts a fresh
 * Categoria.
 */
package com.zentevio.frases_cincuentasombrasgrey;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class Frase extends Activity{
    private String[] frases;
    /**
     * Zero-based index into frases; the helpers below keep it within 0..frases.length-1 as long as
     * the array is non-empty.
     */
    private int pos=0;
    private int height;
    private boolean tecladoAbierto=false;
    public boolean controlEvento=false;
    public float x1 =0, x2=0;
    TextView tvA;
    TextView tvS;
    ImageView imageT;
    ImageView imas;
    ImageView imass;
    final Context context=this;
    EditText etPos;
    
    PublisherAdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frases);
        //Publicidad
    	adView = (PublisherAdView) findViewById(R.id.adView);
    	PublisherAdRequest adRequest=new PublisherAdRequest.Builder().build();
    	adView.loadAd(adRequest);
    	// The array must be non-null and non-empty, since frases[pos] is read right below.
    	frases=getIntent().getStringArrayExtra("item");
		tvS=(TextView)findViewById(R.id.textView1);
		imass=(ImageView)findViewById(R.id.imass);
		imas=(ImageView)findViewById(R.id.imas);
		imageT=(ImageView) findViewById(R.id.imageT);
        tvA=(TextView)findViewById(R.id.tv_frase);
        tvA.setMovementMethod(new ScrollingMovementMethod());
        tvA.setText(frases[pos]);
        etPos=(EditText)findViewById(R.id.editpos);
        etPos.setText(Integer.toString(pos+1));
        tvA.scrollTo(0, 0);        
        // Restoring after the first draw overwrites the default index 0 with the saved one and
        // redraws; the saved index is applied to the array read again from the intent.
        if(savedInstanceState!=null){
		pos=savedInstanceState.getInt("posActual");
		etPos.setText(Integer.toString(pos+1));
		tvA.setText(frases[pos]);
		tvA.scrollTo(0, 0);
        }
		tvA.setOnClickListener(new View.OnClickListener(){

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
			
		// Below Honeycomb a tap on the phrase does nothing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			ClipboardManager clipboard =(ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

			ClipData clip =ClipData.newPlainText("Frase", tvA.getText().toString());
	   
	   	 
	    	clipboard.setPrimaryClip(clip);

	    	Toast t=Toast.makeText(getApplicationContext(), "La frase se ha copiado", Toast.LENGTH_SHORT);
	    	t.show();
	    	
	    	}
	}
		}); 
	
		final TextView tvSig=(TextView)findViewById(R.id.tvSig);

		tvSig.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				obtenerFraseConsecutiva(1);
				tvA.setText(frases[pos]);
				tvA.scrollTo(0, 0);
				etPos.setText(Integer.toString(pos+1));
				
			}
			
		});
		final TextView tvPrev=(TextView)findViewById(R.id.tvPrev);

		tvPrev.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				obtenerFraseConsecutiva(-1);
				tvA.setText(frases[pos]);
				tvA.scrollTo(0, 0);
				etPos.setText(Integer.toString(pos+1));
			}
			
		});

		// Each of the three share images sends the phrase currently shown.
		imageT.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				compartir("",frases[pos]);
				
			}
		});
		imas.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				compartir("",frases[pos]);
				
			}
		});
		imass.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				compartir("",frases[pos]);
				
			}
		});
		final TextView tvC=(TextView)findViewById(R.id.tv_cerrar);
		
		tvC.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				atras();
				
			}
			
		});
		this.etPos.setOnClickListener(new View.OnClickListener(){
			
			@Override
			public void onClick(View v) {
				final Dialog dPosicion=new Dialog(context);
				dPosicion.setContentView(R.layout.numerofrase);
				dPosicion.setTitle("Número de frase");
				TextView tvenun=(TextView)dPosicion.findViewById(R.id.tVPosEnun);
				// The prompt shows the valid range, e.g. (1 ~ 12) for twelve phrases.
				tvenun.setText(getText(R.string.enunpos)+" (1 ~ "+frases.length+")");
				final EditText detPos=(EditText)dPosicion.findViewById(R.id.eTPos);
				detPos.setOnKeyListener(new View.OnKeyListener() {
					@Override
					public boolean onKey(View v, int keyCode, KeyEvent key) {
						// Only Enter is consumed; other keys return false so the field still
						// receives them.
						boolean banderaActualiza=false;
						if (keyCode == KeyEvent.KEYCODE_ENTER) {
							String posicionReq=detPos.getText().toString();
							// An empty field leaves pos unchanged and just redraws the current
							// phrase. A number too large for an int is out of range: the last phrase.
							if(!posicionReq.isEmpty())
							try{
								obtenerFrasePos(Integer.parseInt(posicionReq));
							}catch(NumberFormatException e){
								obtenerFrasePos(Integer.MAX_VALUE);
							}
							etPos.setText(Integer.toString(pos+1));
							tvA.setText(frases[pos]);
							tvA.scrollTo(0, 0);
							dPosicion.dismiss();
							banderaActualiza=true;
					    }
					    return banderaActualiza;
					}
					});
				final TextView bAceptar=(TextView)dPosicion.findViewById(R.id.bAceptar);
				bAceptar.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						String posicionReq=detPos.getText().toString();
						// Same handling as the Enter key: empty input keeps the current phrase,
						// and any text that parseInt rejects goes to the last phrase.
						if(!posicionReq.isEmpty())
						try{
							obtenerFrasePos(Integer.parseInt(posicionReq));
						}catch(NumberFormatException e){
							obtenerFrasePos(Integer.MAX_VALUE);
						}
						etPos.setText(Integer.toString(pos+1));
						tvA.setText(frases[pos]);
						tvA.scrollTo(0, 0);
						dPosicion.dismiss();
					}
					
				});
				final TextView bCancelar=(TextView)dPosicion.findViewById(R.id.bCancelar);
				bCancelar.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						dPosicion.dismiss();						
					}
					
				});
				dPosicion.show();
			}
			
		});
    }
    /**
     * Turns a 1-based number into pos; any value outside 1..frases.length, including zero and
     * negatives, selects the last phrase. With ten phrases, 3 gives pos 2, and 0 or 15 gives pos
     * 9.
     */
    public void obtenerFrasePos(int posicionNueva){
    	if(posicionNueva>0 && posicionNueva<=frases.length){
    		pos=posicionNueva;
    		pos--;
    	}else{
    		pos=frases.length-1;
    	}
    }
    /**
     * Moves pos by one and wraps at both ends; steps other than 1 and -1 leave it unchanged. With
     * ten phrases, +1 from pos 9 gives 0 and -1 from pos 0 gives 9.
     */
    protected void obtenerFraseConsecutiva(int i) {
		if(i==1){
		if(pos+i<frases.length){
			pos=pos+i;
		}else{
			pos=0;
		}
	}
	if(i==-1){
		if(pos+i>-1){
			pos=pos+i;
		}else{
			pos=frases.length-1;
		}
	}
	}

	/**
	 * Sends texto as plain text through the system chooser so the user picks the target app.
	 */
	private void compartir(String tw, String texto){
		
		Intent sendIntent=new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, texto);
		startActivity(Intent.createChooser(sendIntent, "Selecciona app para compartir"));
	}
    
    @Override
    public  void onBackPressed() {
		// Categoria finished itself before opening this screen, so a new instance is started
		// instead of simply returning.
		Intent atras=new Intent(this,Categoria.class);
		finish();
		startActivity(atras);
	}
    protected void atras(){
		onBackPressed();
	}
    @Override
    protected void onSaveInstanceState(Bundle out) throws NullPointerException{
    	// Only the index is saved; the phrase array is read again from the intent on recreation.
    	out.putInt("posActual", pos);
	}
}
