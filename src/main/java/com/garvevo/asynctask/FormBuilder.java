/*
 * Fills a TableLayout with one TableRow per title, built from parallel arrays that give each row's
 * title, value, widget type, view id and enabled flag. Each row inflates oa_gg_xq_list_adapter and
 * makes visible only the widget its type code picks. The spinner case reads the options, values
 * and selectedValue fields, so those setters must be called before buildForm.
 */
package com.garvevo.asynctask;

import android.app.Activity;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.garvevo.icqmu.activity.R;

import java.util.List;

/**
 * FormView构建器
 */
public final class FormBuilder
{
	/**
	 * 被选值
	 */
	private String selectedValue;

	/**
	 * 下拉列表的项
	 */
	private List options;

	/**
	 * 下拉列表的值
	 */
	private List values;

	/**
	 * titles drives the loop, so values, types, ids and enables each need at least titles.length
	 * entries. Values are cast to String, and a null text, type, enable or id fails on equals.
	 */
	public final void buildForm(Activity activity, String[] titles, List values,
			TableLayout tableLayout, String[] types, String[] ids,
			String[] enables)
	{
		tableLayout.setStretchAllColumns(true);

		for (int i = 0; i < titles.length; ++i)
		{
			String title = titles[i];
			String text = (String) values.get(i);
			String type = types[i];
			String id = ids[i];
			String enable = enables[i];

			LayoutInflater layoutInflater = LayoutInflater.from(activity);
			View formView = layoutInflater.inflate(
					R.layout.oa_gg_xq_list_adapter, null);

			TextView titleTextView = (TextView) formView
					.findViewById(R.id.xq_title);
			titleTextView.setText(title);
			titleTextView.setVisibility(View.VISIBLE);
			
			// Type codes: "1" wrapped read-only text, "2" single-line edit box, "3" radio group,
			// "4" three-line edit box, "5" spinner. Any other code leaves only the title visible.
			if (type.equals("1"))
			{
				TextView contentTextView = (TextView) formView
						.findViewById(R.id.xq_pt_content);
				// Only non-empty text with no line breaks of its own is rewrapped; everything else
				// is shown as given.
				if (!text.equals("") && (text.indexOf("\n") == -1))
				{
					float textWidth = contentTextView.getTextSize();
					Display display = activity.getWindowManager()
							.getDefaultDisplay();

					// The line budget uses units where a CJK character costs 10 and any other
					// character costs 5. Example: a 480 px display with 24 px text gives 283.2 /
					// 24 = 11.8, cut to 11, then times 10, for a budget of 110.
					float contentWidth = display.getWidth() * 0.59f;
					int count = (int) (contentWidth / textWidth) * 10;
					StringBuffer buffer = new StringBuffer();
					int tmpLength = 0;
					char[] characterArr = text.toCharArray();
					for (int j = 0; j < characterArr.length; j++)
					{
						char item = characterArr[j];
						boolean b = isChinese(item);

						tmpLength += (b ? 10 : 5);

						// The newline goes in before the character that reaches the budget, and
						// that character is not counted on the new line. With a budget of 110, the
						// first line holds 10 CJK characters and each later line holds 11.
						if (tmpLength >= count)
						{
							buffer.append('\n');
							tmpLength = 0;
						}

						buffer.append(item);
					}

					contentTextView.setText(buffer.toString());
				}
				else
				{
					contentTextView.setText(text);
				}

				contentTextView.setVisibility(View.VISIBLE);
			}
			else if (type.equals("2"))
			{
				EditText contentEditText = (EditText) formView
						.findViewById(R.id.xq_edit_content);
				contentEditText.setText(text);
				contentEditText.setVisibility(View.VISIBLE);
				contentEditText.setLines(1);
				// Only "0" disables the field; any other flag leaves it enabled.
				if (enable.equals("0"))
				{
					contentEditText.setEnabled(false);
				}

				// A non-empty id is parsed as an int and replaces the widget's layout id, so
				// findViewById can reach the field by that number. A non-numeric id throws
				// NumberFormatException.
				if (!id.equals(""))
				{
					contentEditText.setId(Integer.parseInt(id));
				}
			}
			else if (type.equals("3"))
			{
				// The radio group is shown with no buttons or text set here, so this row's value
				// is not used.
				RadioGroup radioGroup = (RadioGroup) formView
						.findViewById(R.id.xq_dx_content);
				radioGroup.setVisibility(View.VISIBLE);
				if (enable.equals("0"))
				{
					radioGroup.setEnabled(false);
				}

				if (!id.equals(""))
				{
					radioGroup.setId(Integer.parseInt(id));
				}
			}
			else if (type.equals("4"))
			{
				EditText contentEditText = (EditText) formView
						.findViewById(R.id.xq_edit_content);
				contentEditText.setText(text);
				contentEditText.setVisibility(View.VISIBLE);
				contentEditText.setLines(3);
				if (enable.equals("0"))
				{
					contentEditText.setEnabled(false);
				}

				if (!id.equals(""))
				{
					contentEditText.setId(Integer.parseInt(id));
				}
			}
			/**
			 * 下拉列表
			 */
			else if (type.equals("5"))
			{
				Spinner spinner = (Spinner) formView
						.findViewById(R.id.xl_spinner_xq);
				ArrayAdapter adapter = new ArrayAdapter(activity,
						android.R.layout.simple_spinner_item, this.options);
				spinner.setAdapter(adapter);
				spinner.setVisibility(View.VISIBLE);

				if (enable.equals("0"))
				{
					spinner.setEnabled(false);
				}

				if (!id.equals(""))
				{
					spinner.setId(Integer.parseInt(id));
				}

				// this.values is the field set by setValues, not the values parameter. It is
				// searched for the first entry equal to selectedValue, and that index is selected,
				// so it must be ordered like options. With no match the spinner keeps its default
				// selection.
				if ((this.selectedValue != null)
						&& (!(this.selectedValue.equals(""))))
				{
					int kk = 0;

					while (kk < this.values.size())
					{
						if (this.selectedValue.equals(this.values.get(kk)))
						{
							spinner.setSelection(kk);
							break;
						}
						++kk;
					}

				}

			}

			// Each form view gets its own TableRow; setStretchAllColumns lets the row span the
			// table width.
			TableRow tableRow = new TableRow(activity);
			tableRow.addView(formView);
			tableLayout.addView(tableRow);
		}

	}

	/**
	 * 中文字符及全角标点按双倍宽度计算
	 */
	private static boolean isChinese(char c)
	{
		// A character counts as double width when its Unicode block is a CJK ideograph block,
		// general or CJK punctuation, or halfwidth and fullwidth forms. Curly quotes and halfwidth
		// forms therefore also cost 10 units.
		Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
		return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
				|| block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
				|| block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
				|| block == Character.UnicodeBlock.GENERAL_PUNCTUATION
				|| block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
				|| block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
	}

	public final void setSelectedValue(String selectedValue)
	{
		this.selectedValue = selectedValue;
	}

	public final void setOptions(List options)
	{
		this.options = options;
	}

	public final void setValues(List values)
	{
		this.values = values;
	}
}
