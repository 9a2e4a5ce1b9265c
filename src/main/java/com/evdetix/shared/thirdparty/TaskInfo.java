package com.evdetix.shared.thirdparty;

/**
 * One running process: its pid, package (process) name and memory in KB.
 */
public class TaskInfo
{
	private final int id;
	private final String packageName;
	private final int memory;

	public TaskInfo(int id, String packageName, int memory)
	{
		this.id = id;
		this.packageName = packageName;
		this.memory = memory;
	}

	public int getId()
	{
		return id;
	}

	public String getPackageName()
	{
		return packageName;
	}

	public int getMemory()
	{
		return memory;
	}
}
