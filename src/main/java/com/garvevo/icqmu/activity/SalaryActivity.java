/*
 * Shows the salary screen full-screen, with a logo wired to SalaryMobileOaListener and a grid
 * whose cells come from SalaryGridAdapter and whose clicks go to SalaryItemClickListener. The
 * activity registers itself with ActivityStack in onCreate and unregisters in onDestroy, so each
 * instance stays tracked from creation until it is destroyed.
 */
package com.garvevo.icqmu.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;

import com.garvevo.crypto.ActivityStack;

/**
 * 功能描述：  工资查询
 */
public class SalaryActivity extends Activity {
    
    private ImageView logo;

    GridView allGrid;//九宫格
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is set on the window before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
                                 WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.salary_main);
        ActivityStack.register(this);//将当前Activity添加进管理容器
        
        logo = (ImageView) findViewById(R.id.salary_logo);//logo
        logo.setOnClickListener(new SalaryMobileOaListener(this));
            
        //九宫格
        allGrid = (GridView) findViewById(R.id.salary_gv_all);
        allGrid.setAdapter(new SalaryGridAdapter(this));
        allGrid.setOnItemClickListener(new SalaryItemClickListener(this));
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
        ActivityStack.unregister(this);//将当前Activity从管理容器移除
    }
}
