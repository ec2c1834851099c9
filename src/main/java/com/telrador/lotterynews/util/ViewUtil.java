/*
 * Fluent helper for finding and configuring views under one root view, which is the decor view of
 * an Activity or Dialog or a View given directly. Each typed lookup taking an id calls
 * findViewById on the root, stores the result in the public field view and casts it. The matching
 * no-argument form re-casts that same stored view, so it must follow a lookup. Chain methods such
 * as click, visible and text act on the stored view and return this, and the touch helpers swap a
 * background, image or text colour while a finger is down. The static helpers at the end work on
 * views passed in and ignore instance state.
 */
package com.telrador.lotterynews.util;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.telrador.lotterynews.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ViewUtil {
	/**
	 * Read by getId, which uses reflection to pull a static int field of the generated R.id class
	 * by its name.
	 */
	private  Class<R.id> cls = R.id.class;
	
	
	
	private View contentView;
	/**
	 * The view from the most recent lookup, shared by every no-argument accessor and chain method;
	 * it is null when the id was not found under the root.
	 */
	public View view;

	public ViewUtil(Activity activity) {
		// The decor view spans the whole window, so ids anywhere in the Activity's layout can be
		// found.
		contentView = activity.getWindow().getDecorView();
	}

    public ViewUtil(Dialog dialog) {
        contentView = dialog.getWindow().getDecorView();
    }

    public ViewUtil(View view) {
        contentView = view;
    }

    public View getContentView() {
        return contentView;
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    /**
     * Only records the view; click, visible, text, textColor and setSelected skip a null result,
     * but setTag, setBackground and the touch helpers would throw.
     */
    public ViewUtil id(int id){
		view = contentView.findViewById(id);
		return this;
	}

	/**
	 * Has no null check, so it throws NullPointerException after a lookup that found nothing.
	 */
	public ViewUtil setTag(String tag){
		view.setTag(tag);
		return this;
	}

    /**
     * Every typed lookup casts without checking, so an id naming a different widget class throws
     * ClassCastException.
     */
    public LinearLayout linearLayout(int id){
        view = contentView.findViewById(id);
        return (LinearLayout) view;
    }
    /**
     * Returns whatever the latest lookup stored, whichever typed method performed it, cast to this
     * type.
     */
    public LinearLayout linearLayout(){
        return (LinearLayout) view;
    }

    public ExpandableListView expandableListView(int id){
        view = contentView.findViewById(id);
        return (ExpandableListView) view;
    }
    public ExpandableListView expandableListView(){
        return (ExpandableListView) view;
    }

    public RadioGroup radioGroup(int id){
        view = contentView.findViewById(id);
        return (RadioGroup) view;
    }
    public RadioGroup radioGroup(){
        return (RadioGroup) view;
    }
	public RelativeLayout relativeLayout(int id){
		view = contentView.findViewById(id);
		return (RelativeLayout) view;
	}

	public RecyclerView recyclerView(int id){
		view = contentView.findViewById(id);
		return (RecyclerView) view;
	}

	public RelativeLayout relativeLayout(){
		return (RelativeLayout) view;
	}

    public FrameLayout frameLayout(int id){
        view = contentView.findViewById(id);
        return (FrameLayout) view;
    }
    public FrameLayout frameLayout(){
        return (FrameLayout) view;
    }

    public GridView gridView(int id){
        view = contentView.findViewById(id);
        return (GridView) view;
    }
    public GridView gridView(){
        return (GridView) view;
    }

	/**
	 * Sets the resting background, then swaps to down_res on ACTION_DOWN and back to play_res on
	 * ACTION_UP or ACTION_CANCEL; CANCEL is handled so the pressed look does not stick when a
	 * parent takes the gesture.
	 */
	public ViewUtil relLayoutTouchBg(final int play_res,final  int down_res){
		relativeLayout().setBackgroundResource(play_res);

		relativeLayout().setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					v.setBackgroundResource(down_res);
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					v.setBackgroundResource(play_res);
					break;
				}
				// Returning false leaves the event unconsumed, so the view's own click handling
				// still runs after the background swap.
				return false;
			}
		});
		return this;
	}

	/**
	 * Has no null check, unlike click and visible.
	 */
	public ViewUtil setBackground(int drawableid){
		 view.setBackgroundResource(drawableid);
		return this;
	}

	public TableRow tableRow(int id){
		view = contentView.findViewById(id);
		return (TableRow) view;
	}

	public TableRow tableRow(){
		return (TableRow) view;
	}
	public TableLayout tableLayout(int id){
		view = contentView.findViewById(id);
		return (TableLayout) view;
	}

	public TableLayout tableLayout(){
		return (TableLayout) view;
	}

	public TextView textView(int id){
		view = contentView.findViewById(id);
		return (TextView) view;
	}

	public TextView textView(){
		return (TextView) view;
	}
	public ImageView imageView(int id){
		view = contentView.findViewById(id);
		return (ImageView) view;
	}

	public ImageView imageView(){
		return (ImageView) view;
	}

    public ProgressBar progressBar(int id){
        view = contentView.findViewById(id);
        return (ProgressBar) view;
    }

    public EditText editText(int id){
        view = contentView.findViewById(id);
        return (EditText) view;
    }
    public EditText editText(){
        return (EditText) view;
    }

    public ProgressBar progressBar(){
        return (ProgressBar) view;
    }

    public CheckBox checkBox(int id){
        view = contentView.findViewById(id);
        return (CheckBox) view;
    }

    public CheckBox checkBox(){
        return (CheckBox) view;
    }

    public Button button(int id){
        view = contentView.findViewById(id);
        return (Button) view;
    }

    public Button button(){
        return (Button) view;
    }

    public ToggleButton toggleButton(int id){
        view = contentView.findViewById(id);
        return (ToggleButton) view;
    }

    public ToggleButton toggleButton(){
        return (ToggleButton) view;
    }
    public ListView listView(int id){
        view = contentView.findViewById(id);
        return (ListView) view;
    }
    public ListView listView(){
        return (ListView) view;
    }
	public ViewPager viewPage(int id){
		view = contentView.findViewById(id);
		return (ViewPager) view;
	}

	public ViewPager viewPage(){
		return (ViewPager) view;
	}
	/**
	 * The null guard lets a chain continue silently after a lookup that found nothing.
	 */
	public ViewUtil click(View.OnClickListener listener){
	    if(view != null){
	        view.setOnClickListener(listener);
        }
		return this;
	}

	public ViewUtil visible(int visibility){
	    if(view != null){
            view.setVisibility(visibility);
        }
		return this;
	}
	/**
	 * Casts the stored view to TextView, so it works on TextView subclasses such as Button and
	 * EditText but throws on other views.
	 */
	public ViewUtil text(String text){
        if(view != null){
            textView().setText(text);
        }
		return this;
	}
    public ViewUtil textColor(int color){
        if(view != null){
            textView().setTextColor(color);
        }
        return this;
    }

    /**
     * Goes through the TextView cast, so it throws on a non-TextView even though every View has
     * setSelected.
     */
    public ViewUtil setSelected(boolean isSelected){
        if(view != null){
            textView().setSelected(isSelected);
        }
        return this;
    }
	
	public ImageButton imageButtonView(int id){
		view = contentView.findViewById(id);
		return (ImageButton) view;
	}

	public ImageButton imageButtonView(){
		return (ImageButton) view;
	}

	/**
	 * Same press feedback as relLayoutTouchBg, but on the stored ImageButton's background.
	 */
	public ViewUtil btnTouchImg(final int play_res,final   int down_res){
		imageButtonView().setBackgroundResource(play_res);

		imageButtonView().setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.setBackgroundResource(down_res);
				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					v.setBackgroundResource(play_res);
				}
				return false;
			}
		});
		return this;
	}


	/**
	 * Swaps the background of the stored ImageView, leaving its image source unchanged;
	 * imgTouchSrc swaps the source instead.
	 */
	public ViewUtil imgTouch(final int play_res,final   int down_res){
		imageView().setBackgroundResource(play_res);

		imageView().setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.setBackgroundResource(down_res);
				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					v.setBackgroundResource(play_res);
				}
				return false;
			}
		});
		return this;
	}


    /**
     * The two arguments go straight to setTextColor, so they are colour ints rather than resource
     * ids; the text colour changes while pressed and the background stays.
     */
    public ViewUtil TextTouch(final int play_res,final   int down_res){
        textView().setTextColor(play_res);

        // The listener captures the TextView found now, so later lookups on this ViewUtil do not
        // redirect it.
        textView().setOnTouchListener(new TextTouchListener(textView(), play_res, down_res));
        return this;
    }

	/**
	 * Changes the foreground image through setImageResource, so the background is left as it is.
	 */
	public ViewUtil imgTouchSrc(final int play_res, final int down_res){
		imageView().setImageResource(play_res);



		imageView().setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				ImageView view = (ImageView) v;
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					view.setImageResource(down_res);
				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					view.setImageResource(play_res);
				}
				return false;
			}
		});
		return this;
	}


 /**
  * Background press feedback for the stored Button, with the same down, up and cancel handling as
  * the other touch helpers.
  */
 public ViewUtil btnTouch(final int play_res,final   int down_res){
				button().setBackgroundResource(play_res);
		button().setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.setBackgroundResource(down_res);
				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					v.setBackgroundResource(play_res);
				}
				return false;
			}
		});

		return this;
	}
	/**
	 * Background press feedback for the stored TextView; TextTouch changes its text colour
	 * instead.
	 */
	public ViewUtil textViewTouch(final int play_res, final int down_res){
		textView().setBackgroundResource(play_res);
		textView().setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.setBackgroundResource(down_res);
				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					v.setBackgroundResource(play_res);
				}
				return false;
			}
		});
		return this;
	}
	/**
	 * 获取View的Id
	 * @param viewName
	 * @return
	 */
	public Integer getId(String viewName){
		// Returns the value of the static R.id field named viewName, for example getId("btnVip")
		// yields R.id.btnVip, or null with a printed stack trace when no field has that name.
		Integer idTemp = null;
		
		if(idTemp==null){
			try {
				// getInt(null) works because R.id fields are static, so no instance is needed.
				idTemp = cls.getDeclaredField(viewName).getInt(null);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}
		}
		return idTemp;
	}


	/**
	 * 获取焦点时改变背景
	 *
	 * @param map
	 */
	public static void setInputBackgroud(HashMap<RelativeLayout, EditText> map) {
		// Pairs each EditText with its RelativeLayout container, so focus gained shows
		// shape_corner_input on the container and focus lost shows shape_cornerw; this replaces
		// any focus listener already set on the EditText.
		Iterator<Map.Entry<RelativeLayout, EditText>> iter = map.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<RelativeLayout, EditText> entry = iter.next();
			final RelativeLayout key = entry.getKey();
			final EditText val = entry.getValue();
			val.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View view, boolean b) {
					if (b) {
						key.setBackgroundResource(R.drawable.shape_corner_input);
					} else {
						key.setBackgroundResource(R.drawable.shape_cornerw);
					}
				}
			});
		}
	}

	/**
	 * 禁止输入特殊符号
	 *
	 * @param editText
	 */
	public static void setEditTextInhibitInputSpeChat(EditText editText) {
		// Rejects the whole inserted chunk if it contains any listed ASCII or full-width symbol:
		// returning "" drops it and null keeps it, so typing "abc" passes while pasting "ab#c"
		// inserts nothing.
		InputFilter filter = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
				Pattern pattern = Pattern.compile(speChat);
				Matcher matcher = pattern.matcher(source.toString());
				if (matcher.find()) {
					return "";
				}
				return null;
			}
		};
		// setFilters replaces every filter already on the field, including any length limit set in
		// the layout.
		editText.setFilters(new InputFilter[]{filter});
	}

	/**
	 * 禁止editText的焦点和输入属性
	 *
	 * @param editText
	 */
	public static void setEdittextNoeditadle(EditText editText) {
		// Both flags are cleared so the field cannot take focus by touch or by keyboard
		// navigation, which keeps the soft keyboard from opening.
		editText.setFocusableInTouchMode(false);
		editText.setFocusable(false);
	}

	/**
	 * 允许EditText的输入和属性
	 *
	 * @param editText
	 */
	public static void setEdittextYeseditadle(EditText editText) {
		// On Android, enabling focusable-in-touch-mode also makes the view focusable, so this one
		// call undoes both flags cleared by setEdittextNoeditadle.
		editText.setFocusableInTouchMode(true);
	}
	/**
	 * An inner class that changes the colour of the TextView it was built with rather than the
	 * touched view v, and like the other listeners returns false so clicks still fire.
	 */
	private class TextTouchListener implements View.OnTouchListener {
		private TextView view;
		private int play_res;
		private int down_res;
		public TextTouchListener(TextView view,int play_res,int down_res){
			this.view = view;
			this.play_res = play_res;
			this.down_res = down_res;
		}
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				view.setTextColor(down_res);
			} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
				view.setTextColor(play_res);
			}
			return false;
		}
	}

	
}
