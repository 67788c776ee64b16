package com.IxriTro.opening;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.IxriTro.R;

/**
 * Lists the stages from 1 to the given "Stage"; a tap returns the chosen one as "Stage".
 */
public class StageSelect extends ListActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// TitleActivity reads the result's data without a null check, so back hands back this
		// Intent, with no "Stage", and the title's default stage applies.
		setResult(RESULT_CANCELED, new Intent());
		
		String[] stages = new String[getIntent().getIntExtra("Stage", 1)];
		for(int i = 0; i < stages.length; i++)
			stages[i] = getString(R.string.stage, i + 1);
		
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, stages));
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id)
	{
		setResult(RESULT_OK, new Intent().putExtra("Stage", position + 1));
		finish();
	}
}
