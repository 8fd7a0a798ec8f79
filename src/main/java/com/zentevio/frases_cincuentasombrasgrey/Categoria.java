/*
 * Shows the category names from the categoria string array resource in a list. Tapping one of the
 * first five rows loads that row's phrase array and opens Frase with it, finishing this screen;
 * the sixth row opens a fixed store web address through an ACTION_VIEW intent. The tv_frase view
 * finishes the screen when tapped.
 */
package com.zentevio.frases_cincuentasombrasgrey;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class Categoria extends Activity {
	/**
	 * Last phrase array picked; it is set and passed on within the same click.
	 */
	private String[] frases;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		TextView cerrar=(TextView)findViewById(R.id.tv_frase);
		ListView lw=(ListView)findViewById(R.id.miLista);
		ArrayList<String> lista= new ArrayList<String>();
		String[] valores=getResources().getStringArray(R.array.categoria);
		for(int i=0;i<valores.length;i++){
			lista.add(valores[i]);
		}
		ArrayAdapter<String> manejadorLista= new ArrayAdapter<String>(this,R.layout.lista_container,R.id.lista_recurso,lista);
		lw.setAdapter(manejadorLista);
		
		lw.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int pos, long id) {
				// Row positions map one-to-one to resource arrays; a row past position 5 does
				// nothing.
				switch(pos){
				case 0:frases=getResources().getStringArray(R.array.uno);
					obtenerItem(frases);
					break;
				case 1:frases=getResources().getStringArray(R.array.dos);
					obtenerItem(frases);
					break;
				case 2:frases=getResources().getStringArray(R.array.tres);
					obtenerItem(frases);
					break;
				case 3:frases=getResources().getStringArray(R.array.cuatro);
					obtenerItem(frases);
					break;
				case 4:frases=getResources().getStringArray(R.array.cinco);
					obtenerItem(frases);
					break;
				case 5:
					String url="https://play.google.com/store/apps/developer?id=ExampleDev";
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					startActivity(i); 
					break;	
				
				}	
			}
			});
		cerrar.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
				
			}
			
		});
	
	}
	protected void obtenerItem(String[] item){
		Intent i=new Intent(this, Frase.class);
		i.putExtra("item", item);
		// Finishing first leaves no Categoria behind Frase, so Frase's back handling has to start
		// a new one.
		finish();
		startActivity(i);
		
	}

}
