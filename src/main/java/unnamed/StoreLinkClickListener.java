package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.lezzd.lib.GameApplication;
import com.lezzd.lib.moreexchange.data.AppData;

import java.io.File;
import java.util.Locale;

public final class StoreLinkClickListener implements View.OnClickListener
{
	private final AdItem appInfo;
	private final GameApplication application;
	private final Activity activity;

	public StoreLinkClickListener(final AdItem appInfo, final GameApplication application, final Activity activity)
	{
		this.appInfo = appInfo;
		this.application = application;
		this.activity = activity;
	}

	public final void onClick(View view)
	{
		String link = this.appInfo.action;
		String pkgName = this.appInfo.pname;
		try
		{
			if (link != null && !"".equals(link))
			{
				// The trimmed link is tested here, but the untrimmed link is used below, so a link
				// with leading spaces passes this test yet leaves the id empty.
				if (link.trim().startsWith("market://"))
				{
					if (application.isGooglePlayAvailable())
					{
						Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(link));
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						activity.startActivity(intent);
					} else
					{
						String str = "";
						if (link.startsWith("market://details?id="))
						{
							str = link.substring(20);
						}

						AppData appData = application.findAppData(str);
						// Locale.equals needs both language and country to match, so only zh_CN
						// takes this branch; zh_TW or plain zh goes on to the web link.
						if (Locale.CHINA.equals(Locale.getDefault()))
						{
							if (appData != null)
							{
								try
								{
									Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(appData.action));
									intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									activity.startActivity(intent);
								} catch (Exception ex)
								{
								}
							}
						} else if (!TextUtils.isEmpty(str))
						{
							try
							{
								Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + str));
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								activity.startActivity(intent);
							} catch (Exception ex)
							{
							}
						}
					}
				} else
				{
					if ("autoinstall".equals(link))
					{
						Intent intent = new Intent("android.intent.action.VIEW");
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.setDataAndType(Uri.parse(new StringBuilder("file://").append(new File(new StringBuilder(String.valueOf(GameApplication.downloadDir)).append(File.separator).append(pkgName).append(".apk").toString())).toString()), "application/vnd.android.package-archive");
						activity.startActivity(intent);
					} else
					{
						Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(link));
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						activity.startActivity(intent);
					}
				}
			}
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
}
