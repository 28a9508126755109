/*
 * Wraps BaseInviteActivity so that its screen-updating calls run on the main thread and its view
 * fields are filled in from the layout once content is set. In onCreate, viewInjector is made the
 * current OnViewChangedNotifier while initState and the superclass's onCreate run, so this
 * activity registers itself as a listener on it. The previous notifier is then restored and the
 * layout is set. Every setContentView overload notifies viewInjector, which calls onViewChanged to
 * look up views, attach the two button listeners and run initViews. The other overrides call the
 * superclass at once when already on the main thread, and otherwise post the same call to
 * mainHandler.
 */
package com.fenralia.haofangtuo.business.invite;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InviteDetailActivity_ extends BaseInviteActivity implements HasViews, OnViewChangedListener
{

	/**
	 * Holds the listeners registered while it is the current notifier during onCreate; each
	 * setContentView notifies it, so onViewChanged runs after every content change.
	 */
	private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
	/**
	 * Bound to the main looper, so anything posted here runs on the UI thread, in the order it was
	 * posted.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Must run while viewInjector is the current notifier, or this activity would be registered on
	 * a different notifier and onViewChanged would never fire. It also assigns app before the
	 * superclass's onCreate runs.
	 */
	private void initState(final Bundle savedInstanceState)
	{
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		app = App_.getInstance();
	}

	@Override
	public void requestPermissionsResult(final int p0, final String[] p1)
	{
		// A direct call on the UI thread keeps the work synchronous. From any other thread the
		// call is posted and this method returns before the superclass runs, so callers must not
		// expect its effects to be visible on return.
		if (Thread.currentThread() == Looper.getMainLooper().getThread())
		{
			super.requestPermissionsResult(p0, p1);
		} else
		{
			mainHandler.post(new Runnable()
			{
				@Override
				public void run()
				{
					InviteDetailActivity_.super.requestPermissionsResult(p0, p1);
				}
			});
		}
	}

	@Override
	public void onViewChanged(HasViews finder)
	{
		// Each lookup returns null if the current layout has no view with that id, which is why
		// the listeners below are attached only after a null check.
		leftButton = (TextView) finder.findViewById(R.id.left_button);
		titleView = (TextView) finder.findViewById(R.id.title);
		rightButton = (TextView) finder.findViewById(R.id.right_button);
		listView = (ListView) finder.findViewById(2131624758);
		emptyView = (TextView) finder.findViewById(2131624757);
		// headerView and titleView refer to the same TextView, so a change made through either
		// field affects one view.
		headerView = titleView;
		rightButton = rightButton;
		if (leftButton != null)
		{
			leftButton.setOnClickListener(new InviteDetailLeftButtonListener(this));
		}
		if (rightButton != null)
		{
			rightButton.setOnClickListener(new InviteDetailRightButtonListener(this));
		}
		// Runs last so that initViews sees every field assigned above; it runs again each time
		// setContentView is called.
		initViews();
	}

	@Override
	public void requestPermissionsFrom(final Activity activity, final int p1,
			final String[] p2)
	{
		if (Thread.currentThread() == Looper.getMainLooper().getThread())
		{
			super.requestPermissionsFrom(activity, p1, p2);
		} else
		{
			mainHandler.post(new Runnable()
			{
				@Override
				public void run()
				{
					InviteDetailActivity_.super.requestPermissionsFrom(activity, p1, p2);
				}
			});
		}
	}

	@Override
	public void showFragment(final Fragment p0)
	{
		// Unlike the other wrappers, this always posts, even from the main thread, so the fragment
		// is shown only after the current main-thread task finishes; p0 is captured and used when
		// the runnable runs.
		mainHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				InviteDetailActivity_.super.showFragment(p0);
			}
		});
	}

	@Override
	public void showFragmentWithTag(final Fragment p0, final String p1)
	{
		// Deferred in the same way as showFragment, with the tag passed through unchanged.
		mainHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				InviteDetailActivity_.super.showFragmentWithTag(p0, p1);
			}
		});
	}

	@Override
	public void showViewAt(final View p0, final int p1)
	{
		if (Thread.currentThread() == Looper.getMainLooper().getThread())
		{
			super.showViewAt(p0, p1);
		} else
		{
			mainHandler.post(new Runnable()
			{
				@Override
				public void run()
				{
					InviteDetailActivity_.super.showViewAt(p0, p1);
				}
			});
		}
	}

	@Override
	public void showMessage(final String p0)
	{
		if (Thread.currentThread() == Looper.getMainLooper().getThread())
		{
			super.showMessage(p0);
		} else
		{
			mainHandler.post(new Runnable()
			{
				@Override
				public void run()
				{
					InviteDetailActivity_.super.showMessage(p0);
				}
			});
		}
	}

	@Override
	public void showMessageFor(final String p0, final int p1)
	{
		if (Thread.currentThread() == Looper.getMainLooper().getThread())
		{
			super.showMessageFor(p0, p1);
		} else
		{
			mainHandler.post(new Runnable()
			{
				@Override
				public void run()
				{
					InviteDetailActivity_.super.showMessageFor(p0, p1);
				}
			});
		}
	}

	@Override
	public void showDialog(final String p0, final String p1,
			final DialogInterface.OnClickListener p2)
	{
		if (Thread.currentThread() == Looper.getMainLooper().getThread())
		{
			super.showDialog(p0, p1, p2);
		} else
		{
			mainHandler.post(new Runnable()
			{
				@Override
				public void run()
				{
					InviteDetailActivity_.super.showDialog(p0, p1, p2);
				}
			});
		}
	}

	@Override
	public void showConfirmDialog(final String p0, final String p1,
			final DialogInterface.OnClickListener p2,
			final DialogInterface.OnClickListener p3)
	{
		if (Thread.currentThread() == Looper.getMainLooper().getThread())
		{
			super.showConfirmDialog(p0, p1, p2, p3);
		} else
		{
			mainHandler.post(new Runnable()
			{
				@Override
				public void run()
				{
					InviteDetailActivity_.super.showConfirmDialog(p0, p1, p2, p3);
				}
			});
		}
	}

	@Override
	public void showTwoButtonDialog(final String p0, final String p1,
			final String p2, final String p3,
			final DialogInterface.OnClickListener p4,
			final DialogInterface.OnClickListener p5)
	{
		if (Thread.currentThread() == Looper.getMainLooper().getThread())
		{
			super.showTwoButtonDialog(p0, p1, p2, p3, p4, p5);
		} else
		{
			mainHandler.post(new Runnable()
			{
				@Override
				public void run()
				{
					InviteDetailActivity_.super.showTwoButtonDialog(p0, p1, p2, p3, p4, p5);
				}
			});
		}
	}

	@Override
	public void showWarnings(final String[] p0)
	{
		if (Thread.currentThread() == Looper.getMainLooper().getThread())
		{
			super.showWarnings(p0);
		} else
		{
			mainHandler.post(new Runnable()
			{
				@Override
				public void run()
				{
					InviteDetailActivity_.super.showWarnings(p0);
				}
			});
		}
	}

	/**
	 * Status changes posted from one background thread are applied in the order they were made,
	 * because the handler runs posts first in, first out.
	 */
	@Override
	public void setStatus(final int p0)
	{
		if (Thread.currentThread() == Looper.getMainLooper().getThread())
		{
			super.setStatus(p0);
		} else
		{
			mainHandler.post(new Runnable()
			{
				@Override
				public void run()
				{
					InviteDetailActivity_.super.setStatus(p0);
				}
			});
		}
	}

	@Override
	public void refreshData()
	{
		// refreshData, loadData and the paging callbacks below follow the same rule: synchronous
		// on the UI thread and queued otherwise, so a caller on a worker thread cannot wait on
		// their result.
		if (Thread.currentThread() == Looper.getMainLooper().getThread())
		{
			super.refreshData();
		} else
		{
			mainHandler.post(new Runnable()
			{
				@Override
				public void run()
				{
					InviteDetailActivity_.super.refreshData();
				}
			});
		}
	}

	@Override
	public void loadData()
	{
		if (Thread.currentThread() == Looper.getMainLooper().getThread())
		{
			super.loadData();
		} else
		{
			mainHandler.post(new Runnable()
			{
				@Override
				public void run()
				{
					InviteDetailActivity_.super.loadData();
				}
			});
		}
	}

	@Override
	public void showEmptyView()
	{
		if (Thread.currentThread() == Looper.getMainLooper().getThread())
		{
			super.showEmptyView();
		} else
		{
			mainHandler.post(new Runnable()
			{
				@Override
				public void run()
				{
					InviteDetailActivity_.super.showEmptyView();
				}
			});
		}
	}

	@Override
	public void onRefresh()
	{
		if (Thread.currentThread() == Looper.getMainLooper().getThread())
		{
			super.onRefresh();
		} else
		{
			mainHandler.post(new Runnable()
			{
				@Override
				public void run()
				{
					InviteDetailActivity_.super.onRefresh();
				}
			});
		}
	}

	@Override
	public void onLoadMore()
	{
		if (Thread.currentThread() == Looper.getMainLooper().getThread())
		{
			super.onLoadMore();
		} else
		{
			mainHandler.post(new Runnable()
			{
				@Override
				public void run()
				{
					InviteDetailActivity_.super.onLoadMore();
				}
			});
		}
	}

	@Override
	public void onRetry()
	{
		if (Thread.currentThread() == Looper.getMainLooper().getThread())
		{
			super.onRetry();
		} else
		{
			mainHandler.post(new Runnable()
			{
				@Override
				public void run()
				{
					InviteDetailActivity_.super.onRetry();
				}
			});
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// replaceNotifier returns the notifier that was current, so it can be put back afterwards;
		// until then, every registration, including any made by the superclass's onCreate, goes to
		// viewInjector.
		final OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
		initState(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousViewInjector);
		// Called after the previous notifier is restored; the overridden setContentView then
		// notifies viewInjector, which triggers onViewChanged for this layout.
		setContentView(2130968690);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Only on SDK levels below 5 does a first, non-repeated press of key code 4 call
		// onBackPressed. The event is passed to the superclass in every case, and its return value
		// decides whether the key is consumed.
		if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0)
		{
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void setContentView(final int layoutResId)
	{
		// The superclass installs the content before the notify call, so onViewChanged searches
		// the new view tree rather than the old one or none.
		super.setContentView(layoutResId);
		viewInjector.notifyViewChanged(this);
	}

	@Override
	public void setContentView(final android.view.View view)
	{
		super.setContentView(view);
		viewInjector.notifyViewChanged(this);
	}

	@Override
	public void setContentView(final android.view.View view, final android.view.ViewGroup.LayoutParams params)
	{
		super.setContentView(view, params);
		viewInjector.notifyViewChanged(this);
	}

}
