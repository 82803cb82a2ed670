package com.module.baseListFragment;

/**
 * Posted by showLastPage to complete the refresh from the list's message queue.
 */
class RefreshCompleteTask  implements Runnable
{
	final BaseListFragment fragment;

	RefreshCompleteTask(BaseListFragment resultFragment)
	{
		this.fragment = resultFragment;
	}


	@Override
    public void run() 
	{

        // Call onRefreshComplete when the list has been refreshed.
        fragment.completeRefresh();
	}
	
}
